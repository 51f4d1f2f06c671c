/*
 * Converts touch drags, flings and programmatic scrolls into incremental onScrollBy calls on an
 * AdapterCallback, bracketed by onScrollStart and onScrollStop. Drags report finger movement
 * straight from onTouch. Flings and startScroll run a Scroller whose frames are stepped by
 * ScrollHandler messages. Message 0 marks the moving phase and message 1 the final pass that stops
 * the scroll, while scrollOffset holds the Scroller position last reported, so each frame sends
 * only the difference.
 */
package ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SvgAnimationFragment {

    public interface AdapterCallback {
        void onScrollBy(int i);

        void onScrollStart();

        void onScrollStop();

        void onTouchEnd();
    }

    AdapterCallback adapterCallback;
    private Context context;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new ScrollGestureListener(this);
    private final int minVelocity = 0;
    private final int maxVelocity = 1;
    Scroller scroller;

    int scrollOffset;
    private float lastTouchY;
    private boolean isScrolling;

    Handler scrollHandler;

    public SvgAnimationFragment(Context context, AdapterCallback callback) {
        scrollHandler = new ScrollHandler(this);
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scroller = new Scroller(context);
        this.adapterCallback = callback;
        this.context = context;
    }

    /**
     * Both message kinds are removed, so at most one frame loop is ever queued.
     */
    private void cancelMessages() {
        this.scrollHandler.removeMessages(0);
        this.scrollHandler.removeMessages(1);
    }

    /**
     * Queues message 1, which reaches finishScrolling once the Scroller is idle.
     */
    final void onScrollFinished() {
        this.adapterCallback.onTouchEnd();
        this.sendScrollMessage(1);
    }

    private void startScrolling() {
        if (!this.isScrolling) {
            this.isScrolling = true;
            this.adapterCallback.onScrollStart();
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        this.scroller.forceFinished(true);
        this.scroller = new Scroller(this.context, interpolator);
    }

    public void stop() {
        this.scroller.forceFinished(true);
    }

    public void startScroll(int leftToScroll, int time) {
        this.scroller.forceFinished(true);
        this.scrollOffset = 0;
        // A time of 0 falls back to 400 ms. Because frames report the negative of the Scroller's
        // progress, startScroll(100, 0) yields onScrollBy calls totalling -100.
        this.scroller.startScroll(0, 0, 0, leftToScroll, time != 0 ? time : 400);
        this.sendScrollMessage(0);
        this.startScrolling();
    }

    public boolean onTouch(MotionEvent event) {
        // The action values 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP.
        switch (event.getAction()) {
            case 0:
                this.lastTouchY = event.getY();
                this.scroller.forceFinished(true);
                this.cancelMessages();
                break;
            case 2:
                // A finger moving down gives a positive distance, the same sign a downward fling
                // produces through ScrollHandler.
                int distance = (int) (event.getY() - this.lastTouchY);
                if (distance != 0) {
                    this.startScrolling();
                    this.adapterCallback.onScrollBy(distance);
                    this.lastTouchY = event.getY();
                }
        }

        // An up event that the detector did not handle as a fling ends the scroll here; a fling
        // ends later, when its Scroller stops.
        if (!this.gestureDetector.onTouchEvent(event) && event.getAction() == 1) {
            this.onScrollFinished();
        }

        return true;
    }

    void sendScrollMessage(int what) {
        this.cancelMessages();
        this.scrollHandler.sendEmptyMessage(what);
    }

    void finishScrolling() {
        if (this.isScrolling) {
            this.adapterCallback.onScrollStop();
            this.isScrolling = false;
        }
    }
}
