/*
 * WebView that acts as a nested scrolling child, so an enclosing scrolling parent can share its
 * vertical drags and flings. Both onInterceptTouchEvent and onTouchEvent work on the same gesture
 * state: the active pointer, the last y, the drag flag, the velocity tracker and the scroller. A
 * drag starts once vertical travel passes the touch slop, and each move is offered to the parent
 * before and after this view. On release, the gesture becomes either a fling dispatched to the
 * parent or a spring back. NestedScrollingChildHelper keeps the nested scrolling bookkeeping.
 * Every event still reaches super.onTouchEvent, so the WebView scrolls its page itself.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.widget.ScrollerCompat;

public class NestedWebView extends WebView implements NestedScrollingChild, NestedScrollingParent {
    /**
     * Out-parameter for nested scroll calls, reused on every move to avoid allocating. Index 1
     * holds the vertical value.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];
    /**
     * True once a vertical drag has passed the slop, or when a down lands while a fling is still
     * running. While true, intercept claims every MOVE.
     */
    private boolean isDragging = false;
    /**
     * Y of the active pointer at the last processed event. The next move's deltaY is measured from
     * it.
     */
    private int lastMotionY;
    /**
     * Total distance the view has shifted in the window because of parent scrolling during this
     * gesture. It is added to the copied event so that velocity samples use stable coordinates. It
     * is reset on each DOWN.
     */
    private int nestedYOffset;
    /**
     * -1 means no pointer is being tracked, which is the case after UP or CANCEL.
     */
    private int activePointerId = -1;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private ScrollerCompat scroller;
    private NestedScrollingChildHelper childHelper;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        initConfig();
        childHelper = new NestedScrollingChildHelper(this);
        // Must come after childHelper is created, because this override delegates to the helper.
        setNestedScrollingEnabled(true);
    }

    /**
     * Shared cleanup for UP and CANCEL. It drops the drag flag, releases the tracker and ends the
     * nested scroll with the parent.
     */
    private void endTouch() {
        isDragging = false;
        recycleVelocityTracker();
        stopNestedScroll();
    }

    /**
     * Reuses an existing tracker but clears it, so a new gesture's velocity holds no samples from
     * the previous one.
     */
    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void initConfig() {
        scroller = ScrollerCompat.create(getContext(), null);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Returns the tracker to the system pool and nulls the field, so ensureVelocityTracker obtains
     * a fresh one next time.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY,
                                       boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy,
                                           int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    /**
     * Upper bound passed to springBack and used by dispatchFling's canFling test.
     */
    int getScrollRange() {
        return computeVerticalScrollRange();
    }

    @Override
    public int getNestedScrollAxes() {
        // With 0 here, the vertical-axis test in onInterceptTouchEvent always passes.
        return 0;
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        // Fast path: during a drag, every move is claimed without checking the slop again.
        if ((action == MotionEvent.ACTION_MOVE) && (isDragging)) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = this.activePointerId;
                // No pointer is tracked, for example when the DOWN went to a child, so there is
                // nothing to measure.
                if (activePointerId == -1) {
                    break;
                }
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }
                final int y = (int) ev.getY(pointerIndex);
                // A drag begins when the pointer has moved more than touchSlop pixels from
                // lastMotionY.
                if ((Math.abs(y - lastMotionY) > touchSlop)
                        && (2 & getNestedScrollAxes()) == 0) {
                    isDragging = true;
                    lastMotionY = y;
                    ensureVelocityTracker();
                    velocityTracker.addMovement(ev);
                    nestedYOffset = 0;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        // Stops ancestors from intercepting the rest of this gesture once this
                        // view owns the drag.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                final int y = (int) ev.getY();
                lastMotionY = y;
                activePointerId = ev.getPointerId(0);
                resetVelocityTracker();
                velocityTracker.addMovement(ev);
                // Advances the scroller first, so isFinished reflects whether a fling is still
                // moving. A DOWN during a fling then counts as a drag that catches it.
                scroller.computeScrollOffset();
                isDragging = !scroller.isFinished();
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                activePointerId = -1;
                recycleVelocityTracker();
                // springBack is given a minimum of 0 and a maximum of getScrollRange. It returns
                // true when the scroll position lies outside that range and an animation back into
                // it has started, which then needs frames.
                if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                    androidx.core.view.ViewCompat.postInvalidateOnAnimation(this);
                }
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
        }

        // Returning true takes the rest of the gesture away from child views.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ensureVelocityTracker();
        // A copy of the event goes to the velocity tracker so that it can be shifted by
        // nestedYOffset without altering the event passed to super. For example, a raw y of 500
        // with nestedYOffset -40 is recorded as 460.
        final MotionEvent vtev = MotionEvent.obtain(ev);
        final int actionMasked = androidx.core.view.MotionEventCompat.getActionMasked(ev);
        // The reset has to happen before the offset below is applied, or a new gesture would
        // inherit the last one's shift.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        vtev.offsetLocation(0, nestedYOffset);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                isDragging = !scroller.isFinished();
                if (isDragging) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Touching down during a fling stops the content where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    break;
                }
                final int y = (int) ev.getY(activePointerIndex);
                // Positive when the finger moves up. For example, a lastMotionY of 600 and a y of
                // 580 give a deltaY of 20.
                int deltaY = lastMotionY - y;
                // The parent's consumed distance is written into scrollOffset and the window shift
                // into scrollConsumed. So deltaY loses scrollOffset[1], while the event copy and
                // nestedYOffset move by scrollConsumed[1].
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    deltaY -= scrollOffset[1];
                    vtev.offsetLocation(0, scrollConsumed[1]);
                    nestedYOffset += scrollConsumed[1];
                }
                // The slop is taken off the first drag delta so that scrolling starts smoothly.
                // For example, a deltaY of 30 with a touchSlop of 8 leaves 22.
                if (!isDragging && Math.abs(deltaY) > touchSlop) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isDragging = true;
                    if (deltaY > 0) {
                        deltaY -= touchSlop;
                    } else {
                        deltaY += touchSlop;
                    }
                }
                if (isDragging) {
                    // Removes the window shift from the pre-scroll, so the next delta is measured
                    // in the same coordinates as this one.
                    lastMotionY = y - scrollConsumed[1];
                    final int oldY = getScrollY();
                    // Nothing scrolls between these two reads, so myConsumed is 0 and the whole
                    // deltaY is offered to the parent as unconsumed.
                    int myConsumed = getScrollY() - oldY;
                    int myUnconsumed = deltaY - myConsumed;
                    if (dispatchNestedScroll(0, myConsumed, 0, myUnconsumed, scrollConsumed)) {
                        lastMotionY -= scrollConsumed[1];
                        vtev.offsetLocation(0, scrollConsumed[1]);
                        nestedYOffset += scrollConsumed[1];
                    }
                }
                break;
            // A second finger going down becomes the active pointer, and deltas are measured from
            // where it landed.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = androidx.core.view.MotionEventCompat.getActionIndex(ev);
                lastMotionY = (int) ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                // onPointerUp may have switched the active pointer, so lastMotionY is read again
                // from the pointer now active.
                lastMotionY = (int) ev.getY(ev.findPointerIndex(activePointerId));
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Computes the velocity in pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    final int initialVelocity = (int) androidx.core.view.VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
                    if (Math.abs(initialVelocity) > minFlingVelocity) {
                        // Negated because an upward finger movement has a negative y velocity but
                        // scrolls the content towards larger scrollY.
                        dispatchFling(-initialVelocity);
                    } else {
                        if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                            androidx.core.view.ViewCompat.postInvalidateOnAnimation(this);
                        }
                    }
                }
                activePointerId = -1;
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // Springs back only when the view has at least one child.
                    if ((getChildCount() > 0) && (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange()))) {
                        androidx.core.view.ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                activePointerId = -1;
                endTouch();
                break;
        }
        // Every event is recorded in its offset form, and the copy is then recycled because
        // MotionEvent.obtain took it from a pool.
        if (velocityTracker != null) velocityTracker.addMovement(vtev);
        vtev.recycle();
        // The original event always reaches WebView, which performs the page scrolling itself.
        return super.onTouchEvent(ev);
    }

    private void dispatchFling(int vy) {
        final int scrollY = getScrollY();
        // A fling is possible unless it would push past an end. For example, at scrollY 0 a vy of
        // -500 (towards the top) gives false.
        final boolean canFling = (scrollY > 0 || vy > 0)
                && (scrollY < getScrollRange() || vy < 0);
        // If the parent consumes the pre-fling, nothing else happens. Otherwise the parent is told
        // whether this view will fling, and the fling runs only when canFling is true.
        if (!dispatchNestedPreFling(0, vy)) {
            dispatchNestedFling(0, vy, canFling);
            if (canFling) {
                flingBy(vy);
            }
        }
    }

    /**
     * Flings only when a child view exists. The y range runs from 0 to the first child's height
     * minus the padded view height, with overscroll of half the view height. For example, a padded
     * height of 1000 and a child 3000 tall give a maximum y of 2000 and an overscroll of 500.
     */
    public void flingBy(int velocityY) {
        if (getChildCount() > 0) {
            int height = getHeight() - getPaddingBottom() - getPaddingTop();
            int bottom = getChildAt(0).getHeight();
            scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, Math.max(0, bottom - height), 0, height / 2);
            androidx.core.view.ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void onPointerUp(MotionEvent ev) {
        // Extracts the index of the pointer that went up from the action bits.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // If the lifted pointer was the active one, tracking moves to the other of the first
            // two pointers. The velocity samples are cleared so that the two fingers' movements
            // aren't mixed.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // No action mode starts through this view, and callers receive null.
        return null;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return null;
    }
}
