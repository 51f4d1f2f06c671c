/*
 * Runs the start path from the launcher intent: the first-run privacy dialog, a stored login that
 * the server accepts or refuses, and a start with no network. Before each test, freshProcess wipes
 * the stored user and the PrivacyStore flags, because static state survives between tests in one
 * JVM. Each test launches the package's launch intent and uses reached to see which activity the
 * splash screen starts next. With user 1001, password 123456 is the accepted case and "wrong" the
 * refused one.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.prefs.PrivacyStore;
import host.Host;
import host.HostApp;
import store.UserPreUtils;
import ui.dialog.ProtocolDF;

/** §0 start path: splash, privacy dialog, stored login to home or back to login, no network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class SplashActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Holds the first activity Host.next returned inside reached, so a test can inspect it
     * afterwards, for example its intent extras.
     */
    private Activity next;

    @Before
    public void freshProcess() { // statics outlive a test in this JVM; a new process starts without them
        UserPreUtils.clearUser();
        PrivacyStore.agreed = PrivacyStore.sdkInitialized = false;
    }

    private Activity splash() {
        // Launching the package's launch intent starts the app the way the system launcher would.
        return Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private boolean reached(Activity screen, Class<?> cls, long ms) {
        // Once next is set it is kept, so later polls do not take more activities from Host.next;
        // the result is false if nothing starts within ms or if the first activity started is not
        // an instance of cls.
        return Host.runUntil(screen, ms, () -> (next = next != null ? next : Host.next()) != null) && cls.isInstance(next);
    }

    @Test
    public void firstRunAsksConsentThenLoginStartsSdks() {
        Activity splash = splash();
        // The consent dialog must appear before anything else happens.
        assertTrue(Host.runUntil(splash, 5000, () -> !Host.dialogs(splash).isEmpty()));
        // No SDK may be started while consent is still pending.
        assertFalse(PrivacyStore.sdkInitialized);
        ProtocolDF dialog = (ProtocolDF) Host.dialogs(splash).get(0);
        dialog.getView().findViewById(R.id.ok).performClick();
        assertTrue(reached(splash, LoginActivity.class, 5000));
        assertTrue(PrivacyStore.isAgreed());
        assertTrue(PrivacyStore.sdkInitialized);
    }

    @Test
    public void storedLoginReachesHome() {
        PrivacyStore.setAgreed(true);
        UserPreUtils.saveLoginInfo("1001", "123456", "stored");
        // Reaching home can take up to 15000 ms because the stored login is checked with the
        // server first.
        assertTrue(reached(splash(), HomeActivity.class, 15000));
        assertEquals("1001", UserPreUtils.getUserId());
        // The token saved as "stored" must have been replaced, which shows the app logged in again
        // instead of reusing the saved token.
        assertFalse("stored".equals(UserPreUtils.getToken()));
    }

    @Test
    public void refusedStoredLoginGoesToLoginWithReason() {
        PrivacyStore.setAgreed(true);
        UserPreUtils.saveLoginInfo("1001", "wrong", "stored");
        assertTrue(reached(splash(), LoginActivity.class, 15000));
        assertEquals(app.getString(R.string.login_error2), Host.toast());
        // The login screen is started with "from" set to 1; the default of 0 makes the assert fail
        // if the extra is missing.
        assertEquals(1, next.getIntent().getIntExtra("from", 0));
        // The refused token is cleared to an empty string rather than kept.
        assertEquals("", UserPreUtils.getToken());
    }

    @Test
    public void noNetworkToastsAndSplashStays() {
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo was = net.getActiveNetworkInfo();
        // With no active network, the splash screen sees no connection when it starts.
        shadowOf(net).setActiveNetworkInfo(null);
        UserPreUtils.saveLoginInfo("1001", "123456", "stored");
        Activity splash = splash();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A condition that is never true makes runUntil simply run the screen for the full 3000
        // ms.
        Host.runUntil(splash, 3000, () -> false);
        assertEquals(app.getString(R.string.notNetworking), Host.toast());
        // Nothing was started and the splash screen is not finishing, so the app stays on it.
        assertNull(Host.next());
        assertFalse(splash.isFinishing());
        shadowOf(net).setActiveNetworkInfo(was); // back on line: the state the app keeps is no longer "none"
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs 300 ms so the app can handle the second broadcast; nothing is asserted after it.
        Host.runUntil(splash, 300, () -> false);
    }
}
