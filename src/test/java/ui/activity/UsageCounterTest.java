/*
 * Checks that the usage counters StandIn records carry this device's ANDROID_ID: type "1" once the
 * user consents on a first start, and type "6" after logging out from the settings. The test
 * resets the stored user and the privacy flags, accepts the splash dialog, logs in as a guest
 * through LoginScreens, then clicks the logout row.
 */
package ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

import app.prefs.PrivacyStore;
import host.Host;
import host.HostApp;
import server.StandIn;
import store.UserPreUtils;

/** Job 74: usage counters reach the server with the device's id: 1 when the user consents on the first start, 6 at logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class UsageCounterTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private boolean counted(String type) {
        // The device id is read the way the app would read it, so the test does not assume a fixed
        // value.
        String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // StandIn.counters is copied before the loop so records added while it runs cannot disturb
        // the iteration; a match needs both the "type" key and the "mac" key to be equal.
        for (Map<String, String> c : new ArrayList<>(StandIn.counters)) if (type.equals(c.get("type")) && device.equals(c.get("mac"))) return true;
        return false;
    }

    @Test
    public void consentAndLogoutAreCounted() {
        UserPreUtils.clearUser();
        // The same reset as a fresh process, so the splash screen shows the consent dialog again.
        PrivacyStore.agreed = PrivacyStore.sdkInitialized = false;
        Activity splash = Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(Host.runUntil(splash, 5000, () -> !Host.dialogs(splash).isEmpty()));
        Host.dialogs(splash).get(0).getView().findViewById(R.id.ok).performClick();
        // Consent alone must produce a type "1" count, before any login.
        assertTrue(Host.runUntil(splash, 5000, () -> counted("1")));
        Activity login = LoginScreens.next(splash, 5000);
        LoginScreens.agreeAndClick(login, R.id.login_guest);
        Activity home = LoginScreens.next(login, 10000);
        // Logout is started from a separate settings screen, while the wait below runs on home.
        Host.launch(new Intent(home, SettingActivity.class)).findViewById(R.id.txt_out).performClick();
        assertTrue(Host.runUntil(home, 5000, () -> counted("6")));
    }
}
