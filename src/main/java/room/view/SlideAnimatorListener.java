/*
 * Brackets the vertical view's settle animation with state changes, settling at start and idle at
 * end; idle is set only if still settling, so a drag that cancels the animation keeps its dragging
 * state.
 */
package room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideAnimatorListener extends AnimatorListenerAdapter {
    final RoomSlideVerticalView view;

    SlideAnimatorListener(RoomSlideVerticalView roomSlideVerticalView) {
        view = roomSlideVerticalView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setDragState(RoomSlideVerticalView.SCROLL_STATE_SETTLING);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.dragState == RoomSlideVerticalView.SCROLL_STATE_SETTLING) {
            view.setDragState(RoomSlideVerticalView.SCROLL_STATE_IDLE);
        }
    }
}
