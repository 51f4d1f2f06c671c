/*
 * Turns each absolute animated value into a delta from animStartX, stores the new value for the
 * next frame, and scrolls the view's content by that delta.
 */
package room.view;

import android.animation.ValueAnimator;

class HorizontalAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RoomSlideHorizontalView view;

    HorizontalAnimatorUpdateListener(RoomSlideHorizontalView roomSlideHorizontalView) {
        view = roomSlideHorizontalView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float current = (Float) animation.getAnimatedValue();
        float deltaOffset = current - view.animStartX;
        view.animStartX = current;
        view.scrollContent(deltaOffset);
    }
}
