/*
 * After each layout of the NumberWheelView, sets the digits of the leading wheels that the last
 * growth inserted, since updateDigits leaves them unset. It acts only when extraDigits is positive
 * and no larger than the digit count, and the child count equals the current value's digit count.
 * extraDigits is not reset here, so later layouts set the same digits again. For 95 to 120,
 * extraDigits is 1 and there are three children, so child 0 gets the digit 1.
 */
package ui.view.number;

import android.view.View;

class WheelLayoutListener implements View.OnLayoutChangeListener {
    final NumberWheelView owner;

    WheelLayoutListener(NumberWheelView widget) {
        owner = widget;
    }

    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int childCount = owner.getChildCount();//个位,十位
        int numDigits = String.valueOf(owner.currentValue).length();
        // Requiring the child count to match the digit count skips layouts where the wheels and
        // the current value disagree.
        if (owner.extraDigits > 0 && owner.extraDigits <= numDigits && childCount == numDigits) {
            for (int i = 0; i < owner.extraDigits; i++) {
                if (i < numDigits) {
                    DigitWheel wheel = (DigitWheel) owner.getChildAt(i);
                    int digit = Integer.valueOf(String.valueOf(owner.currentValue).substring(i, i + 1)).intValue();
                    wheel.setDigit(digit, owner.animateDigits, false);
                }
            }
        }
    }
}
