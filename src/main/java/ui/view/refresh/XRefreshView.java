/*
 * Stacks a header and the content vertically, and grows the header while the content, scrolled to
 * its top, is dragged down. onInterceptTouchEvent takes the gesture from the content. onTouchEvent
 * then sets the header height to half the drag, and on release it either starts a refresh or
 * collapses the header. While refreshing, touches pass through and the header stays at refresh
 * height until stopRefresh.
 */
package ui.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container: a header above the content grows while the content, already at its
 * top, is pulled down; released past the header's full height it starts a refresh.
 */
public class XRefreshView extends LinearLayout {
    public abstract static class SimpleXRefreshListener {
        public abstract void onRefresh(boolean isSilence);

        public abstract void onLoadMore(boolean isSilence);
    }

    private View header;
    private SimpleXRefreshListener listener;
    private boolean refreshing;
    private boolean pullLoadEnable = true;
    private int headerOffset;
    private float downY;
    private final int refreshHeight;
    private final int touchSlop;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Used both as the release threshold and as the refresh height: 56 dp, e.g. 112 px at
        // density 2.
        refreshHeight = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setCustomHeaderView(new RefreshHeaderView(context));
    }

    public void setCustomHeaderView(View headerView) {
        if (header != null) removeView(header);
        header = headerView;
        // Adding it at index 0 with height 0 keeps the header first and hidden; content() expects
        // the content to be child 1.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** Pulling is allowed only while the offset is 0 (e.g. an app bar fully expanded). */
    public void setHeaderOffset(int offset) {
        headerOffset = offset;
    }

    /** Starts a refresh as if the user had pulled. */
    public void startRefresh() {
        refreshing = true;
        setHeaderHeight(refreshHeight, "正在刷新...");
        if (listener != null) listener.onRefresh(false);
    }

    /** Ends the refresh and hides the header. */
    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0, "下拉刷新");
    }

    private void setHeaderHeight(int height, String state) {
        header.getLayoutParams().height = height;
        // Text is set only on a TextView header; any other header only changes height.
        if (header instanceof TextView) ((TextView) header).setText(state);
        header.requestLayout();
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No pull is taken while refreshing, while the offset is not 0, or when there is no
        // content.
        if (refreshing || headerOffset != 0 || content() == null) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        // Takes over only a downward drag beyond the touch slop, and only while the content cannot
        // scroll further up.
        return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && !content().canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) return false;
        // Half the finger distance, never negative. At density 2, a 230 px drag gives 115 px,
        // which is past 112, so release starts a refresh.
        int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(pulled, pulled >= refreshHeight ? "释放刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel below the threshold collapses the header.
                if (pulled >= refreshHeight) startRefresh();
                else stopRefresh();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
