/*
 * Logs user 1001 in and taps the logout entry on the settings screen. The next screen must be the
 * login screen started with from=1, and the logged-in flag, token and account must all be cleared.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import host.HostApp;
import store.UserPreUtils;
import ui.global.AppConfig;

/** Job 10: logging out from the settings leaves the user on the login screen that exits the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class SettingActivityTest {

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        Activity home = Host.loggedInHome("1001");
        // The flag is checked true first, so its later false value comes from the logout.
        assertTrue(AppConfig.loggedIn);
        Activity settings = Host.launch(new Intent(home, SettingActivity.class));
        settings.findViewById(R.id.txt_out).performClick();
        Activity login = LoginScreens.next(settings, 3000);
        assertTrue(login instanceof LoginActivity);
        // from=1 is the extra the app-start login uses, the one LoginExitTest shows exiting the
        // app.
        assertEquals(1, login.getIntent().getIntExtra("from", 0));
        assertFalse(AppConfig.loggedIn);
        // The token and account read back as empty strings once the user is cleared.
        assertEquals("", UserPreUtils.getToken());
        assertEquals("", UserPreUtils.getAccount());
    }
}
