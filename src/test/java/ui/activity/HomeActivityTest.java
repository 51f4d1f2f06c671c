/*
 * Checks two home-screen behaviours. The back key, sent as a down and up pair, first shows a
 * toast, and only a second press kills the process. A link ending in .apk inside the activity
 * tab's web view is handed to the system as a view intent. home opens the screen without a login,
 * while the back test uses a logged-in home.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;

import host.Host;
import host.HostApp;
import ui.webView.AppWebView;

/** Jobs 71 (APK link of the activity page) and 72 (double back exits). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class HomeActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private HomeActivity home() {
        return (HomeActivity) Host.launch(new Intent(app, HomeActivity.class));
    }

    @Test
    public void firstBackWarnsAndSecondWithinTwoSecondsKillsTheProcess() {
        HomeActivity home = (HomeActivity) Host.loggedInHome("1001");
        back(home);
        // Idling the main looper runs what the first press posted before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.exit_again), Host.toast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The second press follows at once, well inside the two-second window.
        back(home);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** A press of the back key as the window delivers it. */
    private static void back(HomeActivity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void apkLinkOnTheActivityTabGoesToTheSystem() {
        HomeActivity home = home();
        ArrayList<View> tab = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(tab, "活动", View.FIND_VIEWS_WITH_TEXT);
        View v = tab.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ((AppWebView) home.getSupportFragmentManager().findFragmentByTag("activityFragment").getView()
                .findViewById(R.id.appweb)).getWebView();
        // A true result means the web view does not load the apk itself; the intent it starts is
        // checked next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/dl/game.apk"));
        Intent out = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://127.0.0.1/dl/game.apk", out.getDataString());
    }
}
