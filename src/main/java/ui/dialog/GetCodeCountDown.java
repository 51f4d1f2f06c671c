/*
 * Timer started by BindPhoneDF.startCountDown that writes the seconds left onto the send-code
 * button on each tick; when it ends, it resets the button and clears the dialog's timer field.
 */
package ui.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

class GetCodeCountDown extends CountDownTimer {

    final BindPhoneDF dialog;

    GetCodeCountDown(BindPhoneDF dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.resetGetCodeButton();
        dialog.cancelCountDown();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        final TextView vGetCode = dialog.vGetCode;
        if (vGetCode != null) {
            // Integer seconds: 59400 ms left shows "59S".
            vGetCode.setText(String.format(Locale.CHINA, "%dS", millisUntilFinished / 1000));
        }
    }
}
