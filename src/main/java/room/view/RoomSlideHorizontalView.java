/*
 * Lets a horizontal drag slide the view_widgets child sideways by changing its translationX, which
 * is kept between 0 and this view's width. onInterceptTouchEvent takes over a gesture once it
 * moves past the paging slop and no scrollable child under the finger can scroll that way.
 * onTouchEvent then moves the content step by step. On release, finishDrag picks a resting place
 * from velocity or position, and one shared ValueAnimator carries the content there. dragState
 * moves through IDLE, DRAGGING and SETTLING, and each change and each step is reported to the
 * SlideListener.
 */
package room.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.renqiqu.live.R;

/**
 * 左右滑动直播间的控件层
 */
public class RoomSlideHorizontalView extends RelativeLayout {
    private static final Interpolator SCROLL_INTERPOLATOR = new HorizontalEaseOutInterpolator();
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int minFlingDistance;

    private float lastX;
    private float downX;
    private int activePointerId;
    int dragState;

    private View contentView;
    private boolean scrollEnabled = true;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private int contentWidth;
    float animStartX;

    private SlideListener slideListener;

    public RoomSlideHorizontalView(Context context) {
        this(context, null);
    }

    public RoomSlideHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomSlideHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledPagingTouchSlop();
        // Scaled values are already in pixels, so this multiplies by density once more. A scaled
        // minimum of 100 px/s at density 2 gives 800 px/s, and minFlingDistance of 25 dp gives 50
        // px.
        minFlingVelocity = (int) (4 * viewConfiguration.getScaledMinimumFlingVelocity() * density);
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        minFlingDistance = (int) (25 * density);

        // One animator is reused for every settle; animateTo only changes its values and duration.
        animator = new ValueAnimator();
        animator.setInterpolator(SCROLL_INTERPOLATOR);
        animator.addUpdateListener(new HorizontalAnimatorUpdateListener(this));
        animator.addListener(new HorizontalAnimatorListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain view_widgets, because finishDrag, scrollContent and
        // getIsClearMode read it without a null check.
        contentView = findViewById(R.id.view_widgets);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentWidth = w;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isScrollEnabled()) {
            return false;
        }
        // Every event feeds the velocity tracker, which is created here on first need and recycled
        // on up or cancel.
        addTouchEvent(event);
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(event.getActionIndex());
                lastX = event.getX();
                downX = lastX;

                // Always take the first finger and hold
                if (dragState == DragState.SETTLING) {
                    // Touching while the content settles stops the animation through setDragState.
                    // The method then returns true, so the gesture continues in onTouchEvent from
                    // the current position.
                    setDragState(DragState.DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);
                // Here dx is the step since the last event, not the distance since the down
                // position.
                float dx = x - lastX;
                float xDiff = Math.abs(dx);

                // Passing checkV as false skips this view itself and asks only its children. If a
                // child under the finger can scroll this way, the gesture is left to it.
                if (canChildScroll(RoomSlideHorizontalView.this, false, (int) dx, (int) x, (int) y)) {
                    lastX = x;
                    return false;
                }

                // Past the slop the drag starts and downX resets, so the release distance counts
                // from this point.
                if (xDiff >= touchSlop) {
                    setDragState(DragState.DRAGGING);
                    lastX = x;
                    downX = x;
                }
                break;
            //多点时候
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }

        // Returning true takes the rest of the gesture away from the children.
        return dragState == DragState.DRAGGING;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isScrollEnabled()) {
            return false;
        }
        addTouchEvent(event);
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(event.getActionIndex());
                lastX = event.getX();
                downX = lastX;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);
                // This dx is measured from downX and only decides when dragging starts; once
                // dragging, movement is applied as steps from lastX.
                float dx = x - downX;

                if (dragState == DragState.DRAGGING) {
                    scrollBy(x - lastX);
                } else if (Math.abs(dx) > touchSlop) {
                    setDragState(DragState.DRAGGING);
                    lastX = x;
                    downX = x;
                }

                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = this.velocityTracker;
                // Units of 1000 give pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float xVel = velocityTracker.getXVelocity(activePointerId);
                recycleVelocityTracker();

                pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                float finalX = event.getX(pointerIndex);
                // The release distance runs from where the drag started, as reset when the slop
                // was crossed.
                dx = finalX - downX;
                finishDrag(dx, xVel);
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                if (dragState == DragState.DRAGGING) {
                    // A cancelled drag settles by position alone, because zero distance and zero
                    // velocity never reach the fling branch.
                    finishDrag(0, 0);
                }
                break;
        }

        return true;
    }

    public void setCanScroll(boolean canScroll) {
        // false makes both touch handlers return at once, so no drag starts and no events are
        // tracked.
        this.scrollEnabled = canScroll;
    }

    private void addTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private boolean isScrollEnabled() {
        return scrollEnabled;
    }

    private void scrollBy(float dx) {
        if (dx == 0) {
            return;
        }
        scrollContent(dx);
    }

    private void onPointerDown(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        activePointerId = event.getPointerId(pointerIndex);
        lastX = event.getX(pointerIndex);
        downX = lastX;
    }

    private void onPointerUp(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // When the tracked finger lifts, tracking moves to one of the first two pointers:
            // lifting index 0 picks index 1, and any other index picks 0. downX restarts from that
            // finger.
            pointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = event.getPointerId(pointerIndex);
            lastX = event.getX(pointerIndex);
            downX = lastX;
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 根据当前移动的距离和X方向上的速度来确定是返回关闭还是全部展开
     *
     * @param dx 最后一个手指抬起时的位移
     * @param xVel X方向上的速度
     */
    private void finishDrag(float dx, float xVel) {
        int destX;
        int duration;

        float distance;
        float translationX = contentView.getTranslationX();
        float distanceWidth = contentWidth;
        // A fling needs both speed and distance above their minimums, and its direction picks the
        // side. A rightward fling with the content right of 0 goes to the full width, otherwise to
        // 0; a leftward fling goes to the negative width only from below 0.
        if (Math.abs(xVel) > minFlingVelocity && Math.abs(dx) > minFlingDistance) {
            // 根据初速度计算结束位置和动画时长

            if (xVel > 0) {
                if (translationX > 0) {
                    destX = contentWidth;
                } else {
                    destX = 0;
                }
            } else {
                if (translationX < 0) {
                    destX = -contentWidth;
                } else {
                    destX = 0;
                }
            }
            // Faster flings settle quicker: at maxFlingVelocity the duration is 300 ms, and slower
            // flings approach 600 ms.
            duration = 600 - (int) (Math.abs(xVel) / maxFlingVelocity * 300);
        } else {
            // 拖动动画执行的时间，根据当前的位移值计算
            if (dx < 0) {
                // Thresholds depend on direction. With width 1000, a leftward drag keeps the
                // content out at 400 or more, while a rightward drag needs 600. A rightward drag
                // ending at 650 goes to 1000, and one ending at 550 goes back to 0.
                if (translationX >= distanceWidth / 5F * 2) {
                    destX = contentWidth;
                } else if (translationX < -distanceWidth / 5F * 3) {
                    destX = -contentWidth;
                } else {
                    destX = 0;
                }
            } else {
                if (translationX >= distanceWidth / 5F * 3) {
                    destX = contentWidth;
                } else if (translationX < -distanceWidth / 5F * 2) {
                    destX = -contentWidth;
                } else {
                    destX = 0;
                }
            }
            distance = Math.abs(destX - translationX);
            // The duration is 300 ms plus up to 200 ms by distance, so moving from 650 to 1000 of
            // 1000 takes 300 + 70 = 370 ms.
            duration = 300 + (int) (distance / distanceWidth * 200);
        }

        animateTo(translationX, destX, duration);
    }

    //执行动画
    private void animateTo(float fromX, final float toX, int duration) {
        // There is nothing to animate, so the state drops straight to IDLE.
        if (fromX == toX) {
            setDragState(DragState.IDLE);
            return;
        }

        // animStartX seeds the update listener, which applies each frame as the change from the
        // previous value.
        animStartX = fromX;
        animator.setFloatValues(fromX, toX);
        animator.setDuration(duration);
        setDragState(DragState.SETTLING);
        animator.start();
    }

    //停止动画
    private void cancelAnimator() {
        if (animator != null && (animator.isRunning())) {
            animator.cancel();
        }
    }

    /**
     * 滑动ContentView
     *
     * @param dx x方向的位移
     * @return 没有用完的位移
     */
    //移动ContentView,
    float scrollContent(float dx) {
        if (dx == 0) {
            return 0;
        }

        float translationX = contentView.getTranslationX();
        float overScrollDx = 0;
        // Translation is clamped to the range 0 to contentWidth and the excess is returned. With
        // width 1000, translation 950 and dx 100, the result is 1000 with an excess of 50, and 50
        // is dispatched. A target of -contentWidth therefore stops at 0.
        float x = translationX + dx;
        float newTranslationX = 0;
        int contentWidth = this.contentWidth;
        if (x < 0f) {//向左
            newTranslationX = 0f;
            overScrollDx = x;
        } else if (x > contentWidth) {//向右
            newTranslationX = contentWidth;
            overScrollDx = x - contentWidth;
        } else {
            newTranslationX = x;
        }

        contentView.setTranslationX(newTranslationX);

        dispatchScroll(contentView, dx - overScrollDx);

        return overScrollDx;
    }

    /**
     * 通知被移动的View
     *
     * @param view 被移动的View
     * @param dx   x轴移动的距离
     */
    private void dispatchScroll(View view, float dx) {
        if (slideListener != null) {
            // left is the view's x including translation. dx is truncated to int, so 2.7 reports
            // 2, and top and dy are always 0.
            slideListener.onChildScrolled(view, (int) view.getX(), 0, (int) dx, 0);
        }
    }


    /**
     * 判断View是否可以进行滚动
     *
     * @param view        指定的View
     * @param checkV      是否检查该View自身能否滚动
     * @param dx          x轴的位移
     * @param x           x坐标
     * @param y           y坐标
     * @return True if child views can scroll, false otherwise.
     */
    private boolean canChildScroll(View view, boolean checkV, int dx, int x, int y) {
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            final int scrollX = view.getScrollX();
            final int scrollY = view.getScrollY();
            final int count = group.getChildCount();

            // Children are checked from last to first, so the topmost drawn child comes first, and
            // only visible children that contain the point are checked. Coordinates are shifted by
            // this view's scroll and the child's left and top into the child's own space.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);

                if (child.getVisibility() != VISIBLE) {
                    continue;
                }

                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()) {
                    if (canChildScroll(child, true, dx, x + scrollX - child.getLeft(),
                            y + scrollY - child.getTop())) {
                        return true;
                    }
                }
            }
        }
        // canScrollHorizontally takes the opposite sign: a finger moving right (dx 10) asks
        // whether the view can scroll toward its start.
        return checkV && view.canScrollHorizontally(-dx);
    }

    /**
     * SlideView状态
     *
     * @param dragState the state of drags
     */
    void setDragState(int dragState) {
        // Repeated states are ignored, so the listener hears each change once.
        if (this.dragState == dragState) {
            return;
        }
        // The state is set before cancelAnimator, so the cancelled animation's end callback sees
        // DRAGGING and does not drop it to IDLE. getParent must be non-null here, which means the
        // view must be attached.
        this.dragState = dragState;
        if (this.dragState == DragState.DRAGGING) {
            getParent().requestDisallowInterceptTouchEvent(true);
            cancelAnimator();
        }
        if (slideListener != null) {
            slideListener.onPageScrollStateChanged(this.dragState);
        }
    }
    //设置监听(内部维护Listener)
    public void setOnSlideListener(SlideListener listener) {
        this.slideListener = listener;
    }

    //接口监听
    public interface SlideListener {

        void onPageScrollStateChanged(int state);

        /**
         * Sent for each applied step with the content's x and horizontal shift; top and dy are 0.
         */
        void onChildScrolled(View child, int left, int top, int dx, int dy);

    }

    //一组常量
    public static class DragState {

        /**
         * indicates that the {@link RoomSlideHorizontalView} is in an idle state. At
         * this state either there is no pending drag, or the drag that has
         * started hasn't move far enough for the drag-view to move.
         */
        public static final int IDLE = 0;

        /**
         * indicates that the user is actively dragging the {@link RoomSlideHorizontalView}.
         */
        public static final int DRAGGING = 1;

        /**
         * indicates that the {@link RoomSlideHorizontalView} is settling to it's final
         * position.
         */
        public static final int SETTLING = 2;
    }


    //动画监听
    class HorizontalAnimatorListener implements ValueAnimator.AnimatorListener {
        final RoomSlideHorizontalView horizontalView;

        HorizontalAnimatorListener(RoomSlideHorizontalView v) {
            horizontalView = v;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // ValueAnimator.cancel also ends the animation; this check keeps a drag that cancelled
            // it in DRAGGING.
            if (horizontalView.dragState == DragState.SETTLING) {
                horizontalView.setDragState(DragState.IDLE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    //动画更新监听
    class HorizontalAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final RoomSlideHorizontalView horizontalView;

        HorizontalAnimatorUpdateListener(RoomSlideHorizontalView v) {
            horizontalView = v;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Turns absolute animated values into steps: going from 600 toward 1000, a frame at
            // 720 scrolls by 120 and makes 720 the new base.
            Float value = (Float) animation.getAnimatedValue();
            horizontalView.scrollBy(value - horizontalView.animStartX);
            horizontalView.animStartX = value;
        }
    }

    //计算滚动平滑值
    static class HorizontalEaseOutInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float t) {
            // Quintic ease-out, (t-1)^5 + 1, gives 0 at t=0, 1 at t=1 and 0.96875 at t=0.5, so
            // most of the movement happens early.
            --t;
            return t * t * t * t * t + 1;
        }
    }

    //是否处于清屏模式
    public boolean getIsClearMode() {
        float translationX = contentView.getTranslationX();
        // Returns true only when the content is fully shifted to the width; a partial drag or a
        // settle in progress returns false.
        if (translationX >= contentWidth) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a settle in progress when the view leaves the window; the end callback then
        // returns a SETTLING state to IDLE.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
