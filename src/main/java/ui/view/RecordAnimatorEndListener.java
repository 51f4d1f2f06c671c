/*
 * When the animation ends, clears the done flag and makes the target level both the current and
 * the start level, so the next animation begins from here. It then redraws and moves the record
 * view to state 4371.
 */
package ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RecordAnimatorEndListener extends AnimatorListenerAdapter {
    final RecordVoiceView recordView;

    RecordAnimatorEndListener(RecordVoiceView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        recordView.animationDone = false;
        recordView.currentLevel = recordView.targetLevel;
        recordView.startLevel = recordView.currentLevel;
        recordView.invalidate();
        recordView.state = 4371;
        recordView.refreshState();
    }
}
