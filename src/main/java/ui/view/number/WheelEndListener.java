/*
 * Calls the owning NumberWheelView's notifySettled when the bounce animation set ends, which also
 * happens after it is cancelled.
 */
package ui.view.number;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class WheelEndListener extends AnimatorListenerAdapter {
    final NumberWheelView owner;

    WheelEndListener(NumberWheelView widget) {
        owner = widget;
    }

    public void onAnimationEnd(Animator animation) {
        owner.notifySettled();
    }
}
