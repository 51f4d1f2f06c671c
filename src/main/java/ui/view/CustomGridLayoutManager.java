/*
 * GridLayoutManager whose child layout pass catches IndexOutOfBoundsException, prints its stack
 * trace and returns, instead of letting the exception leave onLayoutChildren.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description: 拦截布局子视图时抛出的IndexOutOfBoundsException
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // After a caught exception, the pass ends wherever super stopped, so children may be
            // only partly laid out until the next layout.
            e.printStackTrace();
        }
    }
}
