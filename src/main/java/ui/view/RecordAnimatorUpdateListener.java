/*
 * Sets the record view's current level for each animation frame by interpolating between the start
 * and target levels, then redraws.
 */
package ui.view;

import android.animation.ValueAnimator;

class RecordAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RecordVoiceView recordView;

    RecordAnimatorUpdateListener(RecordVoiceView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t =  (float) animation.getAnimatedValue();
        // For example, a start of 2, a target of 10 and an animated value of 0.5 give (10 - 2) *
        // 0.5 + 2 = 6.
        recordView.currentLevel = (int) ((recordView.targetLevel - recordView.startLevel) * t + recordView.startLevel);
        recordView.invalidate();
    }
}
