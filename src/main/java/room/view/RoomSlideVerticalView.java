/*
 * Full-height vertical pager between live rooms: a vertical drag moves the room main view by
 * translationY while the neighbouring room's picture is shown behind it, and release settles the
 * offset to zero or one full height. Touch handling decides when to take the gesture,
 * applyDragOffset moves the view and picks the neighbour, and settleAfterFling starts an animation
 * whose updates feed back into applyDragOffset. When the state returns to idle at a full-height
 * offset, the room index steps with wrap-around, the listener is told, and the translation is
 * reset after a delay. Both children are bound after the first layout, and the drag code relies on
 * them.
 */
package room.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import common.image.ImageUrlUtil;
import entity.LiveRoomInfo;

import java.util.List;

import store.RoomConfig;
import tools.glide.ImageLoader;
import app.net.EmptyUtils;

public class RoomSlideVerticalView extends FrameLayout {
    /**
     * Drag states shared with the animator listeners: idle, following a finger, and animating
     * toward a rest position.
     */
    static final int SCROLL_STATE_IDLE = 0;
    static final int SCROLL_STATE_DRAGGING = 1;
    static final int SCROLL_STATE_SETTLING = 2;
    private static final int SLIDE_DURATION = 300;
    private static final int SLIDE_DURATION_FLING = 600;
    private static final Interpolator interpolator = new VerticalEaseOutInterpolator();
    private boolean loggedIn;
    /**
     * Index whose picture was last requested for the neighbour image; -1 means none, so the first
     * drag always loads one.
     */
    private int loadedAnchorIndex = -1;
    private List<LiveRoomInfo> anchors;
    /**
     * Position of the current room in anchors; moved only when a slide completes in setDragState.
     */
    private int anchorIndex;
    private int touchSlop;
    private OnSlideListener slideListener;
    /**
     * Full travel of one slide, equal to this view's height; offsets are clamped to plus or minus
     * this value.
     */
    private int slideDistance;
    private ValueAnimator translationAnimator;
    private VelocityTracker velocityTracker;
    private int maxFlingVelocity;
    private int minFlingVelocity, minFlingDistance;
    private float lastY, dragStartY;
    private boolean touchDisabled;


    ImageView nextAnchorImage;
    View roomMainView;
    /**
     * Also read and written by the animator listeners; change it through setDragState so its side
     * effects run.
     */
    int dragState;

    Runnable resetTranslationTask = new ResetTranslationTask(this);
    private int activePointerId;
    /**
     * Last value reported by the translation animator, so each frame can be turned into a delta
     * from the previous one.
     */
    float animatedOffset;

    public RoomSlideVerticalView(Context context) {
        this(context, null);
    }

    public RoomSlideVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomSlideVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledPagingTouchSlop();
        velocityTracker = VelocityTracker.obtain();
        // Fling threshold is the platform minimum multiplied by 4, so only a
        // deliberate flick counts as a fling.
        minFlingVelocity = (int) (vc.getScaledMinimumFlingVelocity() * 4);
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // 25 dp in pixels, e.g. 75 px at density 3; a release must have moved this far to count as
        // a fling.
        minFlingDistance = (int) (25 * density);
        // Binds nextAnchorImage and roomMainView once the first layout has run.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewBindingLayoutListener(this));

        translationAnimator = new ValueAnimator();
        translationAnimator.setInterpolator(interpolator);
        translationAnimator.addUpdateListener(new AnchorAnimatorUpdateListener(this));
        translationAnimator.addListener(new SlideAnimatorListener(this));
        // Starts from the shared room list and the current room's position in it; setAnchors and
        // setAnchorIndex can replace both.
        anchors = RoomConfig.anchorList;
        anchorIndex = getIndexFromAnchorList();
    }

    /**
     * Linear search for RoomConfig.roomId; an empty list or a room not in it yields 0.
     */
    private int getIndexFromAnchorList() {
        if (EmptyUtils.isEmptyCollection(anchors)) {
            return 0;
        }
        for (int i = 0, size = anchors.size(); i < size; i++) {
            if (RoomConfig.roomId == anchors.get(i).Roomid) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling can still reach setDragState through SlideAnimatorListener; removing the
        // pending reset keeps it from running after detach.
        cancelAnimation();
        removeCallbacks(resetTranslationTask);
        releaseVelocityTracker();
        super.onDetachedFromWindow();
    }

    private void cancelAnimation() {
        if (translationAnimator != null && translationAnimator.isRunning()) {
            translationAnimator.cancel();
        }
    }

    /**
     * The tracker is released on up or cancel during interception, so it is obtained again lazily
     * here.
     */
    private void trackMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Secondary pointers lifting are ignored; when the active one lifts, pointer 0 or 1 takes over
     * and both references restart at its position so the offset does not jump.
     */
    private void handlePointerUp(MotionEvent event) {
        final int pointerIndex = event.getActionIndex();
        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = event.getPointerId(newPointerIndex);
            dragStartY = lastY = event.getY(newPointerIndex);
        }
    }

    /**
     * The newest pointer becomes the active one and the drag references restart at its position.
     */
    private void handlePointerDown(MotionEvent event) {
        final int index = event.getActionIndex();
        activePointerId = event.getPointerId(index);
        dragStartY = lastY = event.getY(index);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        slideDistance = h;
    }

    /**
     * Returns true only while dragging, so children keep the gesture until this view starts a
     * drag; after that onTouchEvent gets the rest of it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSlide()) {
            return false;
        }
        trackMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {// 第一个手指按下
                activePointerId = ev.getPointerId(ev.getActionIndex());
                dragStartY = lastY = ev.getY();

                if (dragState == 2) {//多个tab滚动时，切换过程中强制拦截
                    // Setting dragging cancels the running animation; since the state is no longer
                    // settling, the cancel does not mark it idle, and the finger continues from
                    // the current offset.
                    setDragState(1);
                }
                touchDisabled = false;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                handlePointerDown(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);
                // lastY only advances when a child scrolls or a drag starts, so small moves add up
                // until they pass the paging slop.
                final float deltaY = y - lastY;
                //如果子view可以上下滚动，则不拦截事件
                if (canChildScroll(this, false, (int) deltaY, (int) x, (int) y)) {
                    lastY = y;
                    return false;
                }
                if (Math.abs(deltaY) >= touchSlop) {
                    // The parent is kept from intercepting, and both references restart here so
                    // the view moves only by motion past this point.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setDragState(1);
                    lastY = y;
                    dragStartY = y;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;
        }
        return dragState == 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchDisabled) {
            return false;
        }
        if (!canSlide()) {
            return false;
        }
        trackMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(ev.getActionIndex());
                dragStartY = lastY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                handlePointerDown(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y = ev.getY(pointerIndex);
                // Measured from dragStartY, which restarts when dragging begins.
                final float totalDeltaY = y - dragStartY;
                if (dragState == SCROLL_STATE_DRAGGING) {
                    // While dragging, each move shifts the view by the distance since the previous
                    // event.
                    applyDragOffset(y - lastY);
                } else if (Math.abs(totalDeltaY) > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setDragState(SCROLL_STATE_DRAGGING);
                    lastY = y;
                    dragStartY = y;
                }
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Pixels per second, capped at maxFlingVelocity, which keeps the fling duration
                // within 300 to 600 ms.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity(activePointerId);
                velocityTracker.clear();
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                // A tap with no drag arrives with offset 0, settles to 0, and so goes straight to
                // idle without animating.
                settleAfterFling(ev.getY(pointerIndex) - dragStartY, velocityY);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.clear();
                // A cancel settles as a slow release with no movement: to plus height from at
                // least three fifths down, to minus height from beyond two fifths up, otherwise
                // back to zero.
                settleAfterFling(0, 0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;
        }
        return true;
    }

    public void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = anchorIndex;
    }

    public void setAnchors(List<LiveRoomInfo> anchors) {
        this.anchors = anchors;
        loadedAnchorIndex = -1;
    }

    /**
     * Only real changes act. Idle at exactly plus or minus the slide distance means a slide
     * finished: positive translation moves to the previous room, negative to the next, wrapping at
     * both ends, e.g. index 0 of 3 with positive translation becomes 2.
     */
    void setDragState(int dragState) {
        if (this.dragState == dragState) {
            return;
        }
        this.dragState = dragState;
        if (dragState == SCROLL_STATE_IDLE) {
            float translationY = roomMainView.getTranslationY();
            int distance = slideDistance;
            if (Math.abs(translationY) == distance) {
                anchorIndex = translationY > 0 ? anchorIndex - 1 : anchorIndex + 1;
                if (anchorIndex < 0) {
                    anchorIndex = anchors.size() - 1;
                } else if (anchorIndex >= anchors.size()) {
                    anchorIndex = 0;
                }
                OnSlideListener slideListener = this.slideListener;
                if (slideListener != null) {
                    slideListener.onAnchorChanged(anchors.get(anchorIndex));
                }
                // The view stays shifted for 500 ms, and canSlide refuses touches until the reset
                // task puts it back.
                postDelayed(resetTranslationTask, 500);
            }
        } else if (dragState == SCROLL_STATE_DRAGGING) {
            // The cancel leaves the state at dragging, because SlideAnimatorListener only goes
            // idle from settling.
            nextAnchorImage.setVisibility(VISIBLE);
            cancelAnimation();
        }
    }

    public void setLoginRoomSuccess(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setOnSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * 上下滑动的距离和速度
     */
    private void settleAfterFling(float deltaY, float velocityY) {
        float offset = this.roomMainView.getTranslationY();
        int duration;
        int endX;
        // A fling needs both speed and travel; it commits only toward the side the view is already
        // shifted to and otherwise snaps back.
        if (Math.abs(velocityY) > minFlingVelocity && Math.abs(deltaY) > minFlingDistance) {
            if (velocityY > 0) {//向下滑动
                if (offset > 0) {
                    endX = slideDistance;
                } else {
                    endX = 0;
                }
            } else {//向上滑动
                if (offset < 0) {
                    endX = -slideDistance;
                } else {
                    endX = 0;
                }
            }
            // Faster flings animate faster: a speed equal to the maximum gives 300 ms, half of it
            // gives 450 ms.
            duration = SLIDE_DURATION_FLING - (int) (Math.abs(velocityY) / maxFlingVelocity * 300);
        } else {
            // Thresholds depend on the last direction; with a height of 1000, an upward release
            // commits at offset >= 400 or < -600, a downward one at >= 600 or < -400.
            int distance = slideDistance;
            if (deltaY < 0) {//向上滑动
                if (offset >= distance / 5f * 2) {//切换到上一个主播
                    endX = distance;
                } else if (offset < -distance / 5f * 3) {//切换到下一个主播
                    endX = -distance;
                } else {//应该滑动到原位置
                    endX = 0;
                }
            } else {//向下滑动
                if (offset >= distance / 5f * 3) {//切换到上一个主播
                    endX = distance;
                } else if (offset < -distance / 5f * 2) {//切换到下一个主播
                    endX = -distance;
                } else {
                    endX = 0;
                }
            }
            // 300 ms plus up to 200 ms in proportion to the remaining distance, e.g. offset -700
            // to -1000 on a height of 1000 gives 360 ms.
            duration = SLIDE_DURATION + (int) (Math.abs(endX - offset) / distance * 200);
        }

        animateTo(offset, endX, duration);
    }

    /**
     * An offset already at its target goes idle directly instead of animating.
     */
    private void animateTo(float offset, float endY, int duration) {
        if (offset == endY) {
            setDragState(SCROLL_STATE_IDLE);
            return;
        }
        // Seeds the delta computation so the first frame moves only by the change from the current
        // offset.
        animatedOffset = offset;
        translationAnimator.setFloatValues(offset, endY);
        translationAnimator.setDuration(duration);
        translationAnimator.start();
    }

    /**
     * Clamps the new offset to plus or minus the slide distance, picks the room above for a
     * positive offset and below for a negative one, pins the neighbour image to the matching edge,
     * and loads its picture if that index changed. At zero the current room's index is used and
     * the gravity is left as it was.
     */
    void applyDragOffset(float deltaY) {
        FrameLayout.LayoutParams lp = (LayoutParams) nextAnchorImage.getLayoutParams();
        float tranY = this.roomMainView.getTranslationY();
        float current = tranY + deltaY;
        int distance = slideDistance;
        if (current > distance) {
            current = distance;
        } else if (current < -distance) {
            current = -distance;
        }
        int index = this.anchorIndex;
        if (current > 0) {
            lp.gravity = Gravity.TOP;
            //往下移动了，载入上一个图片
            index -= 1;
            if (index < 0) {
                index = anchors.size() - 1;
            }
        } else if (current < 0) {
            lp.gravity = Gravity.BOTTOM;
            index += 1;
            if (index >= anchors.size()) {
                index = 0;
            }
        }
        nextAnchorImage.setLayoutParams(lp);
        if (index != loadedAnchorIndex) {
            loadAnchorPicture(index);
        }
        // A view already at a full slide stays there; only the reset task brings it back.
        if (Math.abs(tranY) != slideDistance) {
            this.roomMainView.setTranslationY(current);
        }
    }

    /**
     * The content description records the loaded URL, so a repeat of the same picture is skipped;
     * loadedAnchorIndex changes only when a load is actually started.
     */
    private void loadAnchorPicture(int index) {
        LiveRoomInfo info = anchors.get(index);
        String key = ImageUrlUtil.getFullUrl(info.RoomPicUrl);
        if (key == null || TextUtils.equals(key, nextAnchorImage.getContentDescription())) {
            return;
        }
        loadedAnchorIndex = index;
        nextAnchorImage.setContentDescription(key);
        ImageLoader.loadRoomBackground(getContext(), key, nextAnchorImage);
    }


    /**
     * Hit-tests children from the topmost down, converting the point into each child's coordinates
     * and recursing; the first hit child that can scroll against the finger wins. The root passes
     * checkV false, so only descendants count. A finger moving down gives positive dx and asks
     * canScrollVertically(-dx), whether content can scroll toward its top.
     */
    private boolean canChildScroll(View orig, boolean checkV, int dx, int x, int y) {
        if (orig instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) orig;
            final int scrollX = orig.getScrollX();
            final int scrollY = orig.getScrollY();
            final int count = group.getChildCount();
            // Count backwards - let topmost views consume scroll distance first.
            for (int i = count - 1; i >= 0; i--) {

                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getX() && x + scrollX < child.getRight() + child.getTranslationX() &&
                        y + scrollY >= child.getY() && y + scrollY < child.getBottom() + child.getTranslationY() &&
                        canChildScroll(child, true, dx, x + scrollX - (int) child.getX(),
                                y + scrollY - (int) child.getY())) {
                    return true;
                }
            }
        }
        return checkV && orig.canScrollVertically(-dx);
    }

    /**
     * Needs a login, more than one room and RoomConfig.isAnchor false; it is refused while the
     * view rests at a full slide awaiting its reset, but allowed during a drag or settle.
     */
    public boolean canSlide() {
        if (!loggedIn) {
            return false;
        }
        if (anchors == null || anchors.size() <= 1 || RoomConfig.isAnchor) {
            return false;
        }
        return Math.abs(roomMainView.getTranslationY()) < slideDistance || dragState != SCROLL_STATE_IDLE;
    }
}
