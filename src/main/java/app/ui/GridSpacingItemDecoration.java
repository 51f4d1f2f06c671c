/*
 * Adds horizontal and bottom gaps to RecyclerView grid items according to the column each item
 * falls in. getItemOffsets maps the adapter position to an edge type through getEdgeType, then
 * sets left and right insets from that type. getEdgeType shifts positions after an optional header
 * by the cells left over in the header's row, as if the header filled the rest of that row. With
 * reverse set, position 0 gets no offsets and each later item is classified as the position before
 * it.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int spanCount;
	private int spacing;
	private boolean includeEdge;
	private boolean reverse;
	//头部view的position
	private int headerPosition = -1;

	/**
	 * Computed on first use and never reset, so it assumes headerPosition and spanCount stay
	 * fixed.
	 */
	private int remainingSpan = 0;

	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
		this(spanCount, spacing, includeEdge, false);
	}

	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean reverse) {
		this(spanCount, spacing, includeEdge, reverse, -1);
	}

	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean reverse, int headerPosition) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
		this.reverse = reverse;
		this.headerPosition = headerPosition;
	}

	private int getRemainingSpans(int position) {
		if (headerPosition != -1 && headerPosition <= position) {
			if (remainingSpan == 0) {
				// Counts the cells after the header in its row. With span 3 and header 4, this is
				// (1+1)*3 - 5 = 1, so item 5 is counted as 6 and starts a new row.
				remainingSpan = (((headerPosition / spanCount) + 1) * spanCount) - (headerPosition + 1);
			}
			return remainingSpan;
		} else {
			return 0;
		}
	}

    private int getEdgeType(int position) {
		// Edge types are 3 for the header, 2 for a single column, -1 for the first column, 1 for
		// the last column and 0 for middle columns.
		if (position == headerPosition) {
			return 3;
		}
		if (spanCount == 1) {
			return 2;
		}
		int count = position + getRemainingSpans(position);
		if (count % spanCount == 0) {
			return -1;
		} else if ((count + 1) % spanCount == 0) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int edgeType;
		if (reverse) {
			if (position == 0) {
				return;
			} else {
				edgeType = getEdgeType(position - 1);
			}
		} else {
			edgeType = getEdgeType(position);
		}
		// Outer sides get the full spacing only when includeEdge is set, and nothing otherwise.
		// Inner sides take half from each neighbour, so spacing 10 gives a 5 + 5 gap between
		// columns.
		int edge = includeEdge ? 1 : 0;
		switch (edgeType) {
			case -1:
				outRect.left = spacing * edge;
				outRect.right = spacing / 2;
				break;
			case 0:
				outRect.left = spacing / 2;
				outRect.right = spacing / 2;
				break;
			case 1:
				outRect.left = spacing / 2;
				outRect.right = spacing * edge;
				break;
			case 3:
				outRect.left = 0;
				outRect.right = 0;
				break;
			default:
				outRect.left = spacing * edge;
				outRect.right = spacing * edge;
				break;
		}
		// Every item that reaches this point, the header included, gets the full spacing below it.
		outRect.bottom = spacing;
	}
}
