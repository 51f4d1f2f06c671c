/*
 * Adds fixed pixel spacing around RecyclerView items. getItemOffsets chooses offsets by layout
 * manager: linear lists and single-span grids get space on the left, right and bottom, with top
 * space only on the first item. Multi-span grids give each cell half the space on each side, full
 * space below, and space above cells in the first row. onDraw pads the RecyclerView itself by half
 * the space horizontally, so edge cells in a grid end up with a full gap.
 */
package ui.util

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    private var paddingApplied = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        val layoutManager = parent.layoutManager

        // GridLayoutManager extends LinearLayoutManager, so it must be tested first; any other
        // layout manager gets no offsets.
        when (layoutManager) {
            is GridLayoutManager -> {
                val lookupArrayList = layoutManager.spanSizeLookup
                val spanCount = layoutManager.spanCount
                var spanSize = lookupArrayList.getSpanSize(position)
                var spanIndex = lookupArrayList.getSpanIndex(position, spanCount)
                var spanGroup = lookupArrayList.getSpanGroupIndex(position, spanCount)

                //如果是一列
                if (spanCount <= 1) {
                    applyOffsets(position, outRect)
                } else {
                    // Span group 0 is the first row, e.g. with 4 spans and size-1 items, positions
                    // 0 to 3 all get top space.
                    if (spanGroup == 0) {
                        outRect.top = space
                        //第一行
                    }
                    outRect.left = space / 2
                    outRect.right = space / 2
                    outRect.bottom = space
                }
            }
            is LinearLayoutManager -> applyOffsets(position, outRect)
            else -> {
            }
        }
    }


    private fun applyOffsets(position: Int, rect: Rect) {
        rect.left = space
        rect.right = space
        rect.bottom = space
        if (position == 0) {
            rect.top = space
        } else {
            rect.top = 0
        }
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (paddingApplied)
            return
        // The flag is set before padding is applied, so each decoration instance pads its parent
        // only once.
        paddingApplied = true
        parent.setPadding(space / 2, 0, space / 2, 0)
    }
}
