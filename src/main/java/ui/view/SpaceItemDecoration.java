package ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that puts spacing pixels to the left of every item, except the item at layout
 * position 0, which gets firstItemOffset. For example, a spacing of 10 with a firstItemOffset of
 * 20 gives item 0 a left inset of 20 and every other item 10. Other sides are left unchanged.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int firstItemOffset = -1;

    private boolean useGridSpacing = false;


    public SpaceItemDecoration(int spacing, int firstItemOffset) {
        this.spacing = spacing;
        this.firstItemOffset = firstItemOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = firstItemOffset;
        }
        if (useGridSpacing) {
            outRect.right = spacing;
            outRect.left = spacing;
            outRect.bottom = spacing / 2;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = spacing;
            } else {
                outRect.top = spacing / 2;
            }

        }
    }
}
