/*
 * Opens home with a stored login, switches to the third tab and checks that its WebView loads the
 * activity page and that the WebViewClient sends each kind of link to the right place. Links are
 * fed to shouldOverrideUrlLoading directly, and the intents they start are read from the
 * application's shadow.
 */
package ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import store.UserPreUtils;
import ui.activity.HomeActivity;
import ui.activity.WebActivity;
import ui.webView.AppWebView;

/** Job 19: the activity tab's page and where its links lead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class ActivityWebFragmentTest {

    @Test
    public void activityPageLoadsAndItsLinksLeadOnByKind() {
        // A saved login lets HomeActivity start straight away without the login screen.
        UserPreUtils.saveLoginInfo("1001", "123456", "stored");
        Application app = ApplicationProvider.getApplicationContext();
        Activity home = Host.launch(new Intent(app, HomeActivity.class));
        ((ViewGroup) home.findViewById(R.id.home_tab)).getChildAt(2).performClick();
        // Idling the looper lets the tab's fragment be created and its page load.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ((AppWebView) home.findViewById(R.id.appweb)).getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl().matches("http://127\\.0\\.0\\.1:\\d+/Rank/Activity/Activity\\.aspx\\?uid=.*&isandroid=1.*"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        while (shadowOf(app).getNextStartedActivity() != null) ; // what the home screen asked for itself

        // tel: and type=other links are taken over (true) but start nothing.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://h/game/x?type=other"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // An apk download and the two game types are each passed to another app as ACTION_VIEW
        // with their exact URL.
        for (String url : new String[] {"http://h/d/app.apk", "http://h/game/x?type=game", "http://h/game/x?type=2dxgame"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, url));
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
        // Any other http link opens inside the app in a WebActivity titled 活动.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://h/event/a.html"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h/event/a.html", page.getStringExtra("webUrl"));
        assertEquals("活动", page.getStringExtra("webTitle"));
    }
}
