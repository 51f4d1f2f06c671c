/*
 * Activity base that consumes the back key and needs two presses within 2000 ms to call
 * AppStatus.exitApp. The first press shows the exit_again toast.
 */
package ui.base;

import android.os.Bundle;
import android.view.KeyEvent;

import com.renqiqu.live.R;

import ui.global.AppStatus;
import ui.util.ToastUtils;

public class ExitConfirmActivity extends BaseActivity {
    private long lastBackTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // A second back press within 2 seconds exits the app
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeats of a held key. lastBackTime starts at 0, so the
        // first press always shows the toast; a press 1500 ms later exits, and one 2500 ms later
        // shows the toast again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)){
            if (interceptKeyDown(keyCode)) return true;
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                ToastUtils.show(getString(R.string.exit_again));
                lastBackTime = System.currentTimeMillis();
            } else {
                AppStatus.exitApp();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public boolean interceptKeyDown(int keyCode){
        return false;
    }

}
