/*
 * Shows the resend countdown on the phone-login fragment's code button, writing the whole seconds
 * left on each tick; on finish it calls the fragment's resetCodeButton and then cancelCountDown.
 */
package ui.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

class CodeCountDownTimer extends CountDownTimer {
    final PhoneLoginF fragment;

    CodeCountDownTimer(PhoneLoginF f, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = f;
    }

    @Override
    public void onFinish() {
        fragment.resetCodeButton();
        fragment.cancelCountDown();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.vGetCode != null) {
            // Integer division truncates, so 59,999 ms left shows as "59S".
            fragment.vGetCode.setText(String.format(Locale.CHINA, "%dS", millisUntilFinished / 1000));
        }
    }
}
