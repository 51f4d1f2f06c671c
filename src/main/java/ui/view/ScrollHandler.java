/*
 * Steps the owner's Scroller once per message, reports the change since the last frame to the
 * adapter callback, and re-posts the same message until the Scroller finishes.
 */
package ui.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

    final SvgAnimationFragment owner;

    ScrollHandler(SvgAnimationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        owner.scroller.computeScrollOffset();
        int currY = owner.scroller.getCurrY();
        // The delta is the previous offset minus the current one, so a Scroller moving from 0 to
        // 30 reports -30 in total.
        int delta = owner.scrollOffset - currY;
        owner.scrollOffset = currY;
        if (delta != 0) {
            owner.adapterCallback.onScrollBy(delta);
        }

        if (Math.abs(currY - owner.scroller.getFinalY()) < 1) {
            currY = owner.scroller.getFinalY();
            owner.scroller.forceFinished(true);
        }

        // Message 0 ends in onScrollFinished, which posts message 1; message 1 finds the Scroller
        // idle and ends in finishScrolling.
        if (!owner.scroller.isFinished()) {
            owner.scrollHandler.sendEmptyMessage(message.what);
        } else if (message.what == 0) {
            owner.onScrollFinished();
        } else {
            owner.finishScrolling();
        }

    }
}
