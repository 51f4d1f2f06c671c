/*
 * Converts each absolute value from the vertical slide animator into a delta since the previous
 * frame, stores the new value, and moves the view by that delta.
 */
package room.view;

import android.animation.ValueAnimator;

class AnchorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RoomSlideVerticalView view;

    AnchorAnimatorUpdateListener(RoomSlideVerticalView roomSlideVerticalView) {
        view = roomSlideVerticalView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float current = (Float) animation.getAnimatedValue();
        float deltaY = current - view.animatedOffset;
        view.animatedOffset = current;
        view.applyDragOffset(deltaY);
    }
}
