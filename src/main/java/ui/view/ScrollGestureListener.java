/*
 * Turns a fling into a Scroller fling on the owning SvgAnimationFragment and starts its
 * message-driven frame loop; plain scrolls are only consumed, because the owner's onTouch reports
 * drags itself.
 */
package ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    final SvgAnimationFragment owner;

    ScrollGestureListener(SvgAnimationFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        owner.scrollOffset = 0;
        // The Y velocity is negated, and the bounds span nearly the whole int range, so the fling
        // is not clamped.
        owner.scroller.fling(0, owner.scrollOffset, 0, (int) -velocityY, 0, 0, -2147483647, 2147483647);
        owner.sendScrollMessage(0);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }
}
