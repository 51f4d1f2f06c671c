/*
 * Bottom tab bar. After inflation, it gives each TabItem child a click listener that calls select,
 * and it marks the first child selected. select sets the tapped child selected and clears every
 * other child. It then passes the position reported by the tab to the listener.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Bottom tab bar: a tap on one of its TabItems selects that tab alone and reports its position.
 */
public class TabBottomContainer extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private OnTabSelectedListener mListener;

    public TabBottomContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TabItem) ((TabItem) child).setTabClickListener(this::select);
        }
        // The first child starts selected without notifying the listener.
        if (getChildCount() > 0) getChildAt(0).setSelected(true);
    }

    private void select(View tab, int position) {
        // Every child is compared with the tapped one, so children that are not TabItems are
        // deselected too.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(getChildAt(i) == tab);
        if (mListener != null) mListener.onTabSelected(position);
    }
}
