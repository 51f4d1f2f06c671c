/*
 * RecyclerView that decides, during a gesture, whether its grandparent may intercept touches: it
 * normally forbids interception and lets the grandparent take over only when a qualifying move
 * happens while the list shows its first item or its last item in full. Top and bottom state is
 * refreshed from the LinearLayoutManager on such moves, and a ScrollStateListener is registered at
 * construction. It needs a grandparent view and a LinearLayoutManager.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearInterceptRecyclerView extends RecyclerView {
    private boolean atBottom;
    private boolean atTop;
    private float lastTouchY;
    private LinearLayoutManager layoutManager;
    private int mTouchSlop;

    public LinearInterceptRecyclerView(Context context) {
        this(context, null, -1);
    }

    public LinearInterceptRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public LinearInterceptRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addOnScrollListener(new ScrollStateListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Raw action codes: 0 down, 1 up, 2 move, 3 cancel.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    // The current Y minus lastTouchY (the down position) is the downward
                    // distance, and only a value beyond touch slop runs the top/bottom check.
                    float deltaY = motionEvent.getY() - this.lastTouchY;
                    if (deltaY > ((float) this.mTouchSlop)) {
                        updateAtBottom();
                        updateAtTop();
                        // 列表滑到顶部或底部时才允许外层拦截
                        if (this.atTop || this.atBottom) {
                            getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
            } else {
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            this.lastTouchY = motionEvent.getY();
            // Every down starts by blocking the grandparent, so the list keeps the gesture unless
            // a later move hands it back.
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    final void updateAtBottom() {
        if (this.layoutManager == null) {
            // Cached on first use; the cast requires a LinearLayoutManager to be set.
            this.layoutManager = (LinearLayoutManager) getLayoutManager();
        }
        // True when the last item of the adapter is fully visible, e.g. 20 items and last
        // completely visible position 19 means item 19 is shown whole.
        this.atBottom = this.layoutManager.findLastCompletelyVisibleItemPosition() == this.layoutManager.getItemCount() - 1;
    }

    final void updateAtTop() {
        if (this.layoutManager == null) {
            this.layoutManager = (LinearLayoutManager) getLayoutManager();
        }
        // Only the first visible position is checked, so a partly scrolled first item still counts
        // as top.
        this.atTop = this.layoutManager.findFirstVisibleItemPosition() == 0;
    }


}
