/*
 * A RecyclerView for use inside a horizontally paging parent, which decides on each touch event
 * whether the parent may intercept the gesture. A press blocks interception. A move that is more
 * horizontal than vertical hands the gesture to the parent only once the list cannot scroll
 * further in the drag direction. Lifting or cancelling lets the parent intercept again.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtViewPager2 extends RecyclerView {

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The press position; each move is measured against it to find the main direction of the drag.
     */
    private int downX;
    private int downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                //首先保证列表能够滚动
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) e.getX();
                // The sign of downX - currentX gives the content direction. With downX 300 and
                // currentX 200 the value is 100, which asks whether the list can scroll right; at
                // the end of the list that is false, so the parent may intercept.
                int currentY = (int) e.getY();
                //x方向滑动
                if (Math.abs(currentX - downX) > Math.abs(currentY - downY)) {
                    //列表无法继续横向滚动时交给外部ViewPager2处理
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - currentX));
                } else {
                    // Moves that are mostly vertical keep the parent out, so the list handles them
                    // itself.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                //抬起时恢复父布局拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like a lift.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // The event always goes on to RecyclerView's own handling after the interception flag is
        // set.
        return super.dispatchTouchEvent(e);
    }
}
