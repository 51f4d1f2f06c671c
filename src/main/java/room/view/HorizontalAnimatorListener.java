/*
 * Marks the horizontal view as settling while its animation runs and idle when it ends; the end
 * step checks for settling first, so a state set during the animation is kept.
 */
package room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HorizontalAnimatorListener extends AnimatorListenerAdapter {
    final RoomSlideHorizontalView view;

    HorizontalAnimatorListener(RoomSlideHorizontalView roomSlideHorizontalView) {
        view = roomSlideHorizontalView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 2: settling
        view.setDragState(2);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.dragState == 2) {
            // 0: idle
            view.setDragState(0);
        }
    }
}
