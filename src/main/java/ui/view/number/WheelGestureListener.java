/*
 * Turns touch gestures into DigitWheel scrolling. A down during an active scroll stops the
 * scroller and clears pending messages. A fling starts the scroller from the wheel's current pixel
 * position, and a scroll drags the wheel by the finger's vertical distance.
 */
package ui.view.number;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    final DigitWheel owner;

    WheelGestureListener(DigitWheel wheel) {
        owner = wheel;
    }

    public boolean onDown(MotionEvent motionevent) {
        if (owner.isScrollingPerformed) {
            owner.scroller.forceFinished(true);
            owner.clearMessages();
            return true;
        } else {
            return false;
        }
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        DigitWheel widget = owner;
        // Absolute pixel position equals the current item times the item height, plus the partial
        // offset; item 3 with height 40 and offset 5 gives 125.
        widget.lastScrollY = (widget.currentItem * owner.getItemHeight()) + owner.scrollingOffset;
        // 循环时不限制滚动范围
        int max;
        // Cyclic wheels may fling across plus or minus Integer.MAX_VALUE; other wheels only from 0
        // to item count times item height.
        if (owner.isCyclic) {
            max = Integer.MAX_VALUE;
        } else {
            max = owner.adapter.getItemCount() * owner.getItemHeight();
        }
        int min = owner.isCyclic ? -max : 0;
        // The velocity is negated and halved, so a fling at -800 px/s gives the scroller 400.
        owner.scroller.fling(0, owner.lastScrollY, 0, (int) (-velocityY / 2F), 0, 0, min, max);
        owner.setNextMessage(0);
        return true;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        owner.startScrolling();
        // distanceY is the old position minus the new one, so negating it follows the finger's
        // direction.
        owner.doScroll((int) -distanceY);
        return true;
    }
}
