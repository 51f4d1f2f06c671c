/*
 * Starts the login screen with from=1 and checks both ways out. A first back press only shows the
 * press-again toast and leaves the process alive, and a second press kills it. After Robolectric's
 * kill record is reset, the close button kills the process as well.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import host.Host;
import host.HostApp;

/** Job 9: the login screen that the app starts on (from=1) exits the app by back twice or by close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class LoginExitTest {

    @Test
    public void backTwiceOrCloseExitsTheApp() {
        Activity login = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class)
                .putExtra("from", 1));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.runUntil(login, 300, () -> false);
        assertEquals(login.getString(R.string.exit_again), Host.toast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The second press comes straight after the toast check, well inside the 300 ms that
        // passed since the first.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // The kill record is cleared, so the close check cannot pass on the kill the back key
        // already caused.
        ShadowProcess.clearKilledProcesses();
        Host.runUntil(login, 600, () -> false);
        // agreeAndClick ticks the agreement box first if it is not ticked, so close is tapped with
        // consent given.
        LoginScreens.agreeAndClick(login, R.id.close);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
