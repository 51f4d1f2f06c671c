/*
 * Start and end hooks for the record view's animation. At the start it copies the target level
 * into the current level and sets state 4369. At the end it sets animationDone and state 4370.
 * Both refresh the state and redraw.
 */
package ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RecordAnimatorListener extends AnimatorListenerAdapter {
    final RecordVoiceView recordView;

    RecordAnimatorListener(RecordVoiceView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        recordView.animationDone = true;
        recordView.state = 4370;
        recordView.refreshState();
        recordView.invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        recordView.currentLevel = recordView.targetLevel;
        recordView.state = 4369;
        recordView.refreshState();
        recordView.invalidate();
    }
}
