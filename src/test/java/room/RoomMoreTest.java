/*
 * Enters the room and uses the more menu twice. The free-coins row must load its web page with the
 * android JavaScript bridge, and closing that page must remove the FreeCoinDialog. The share row
 * must then show a ShareDf.
 */
package room;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import room.view.FreeCoinDialog;
import room.view.RoomMoreDialog;
import ui.dialog.ShareDf;
import ui.webView.AppWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomMoreTest extends RoomScreen {
    /** Job 35: room_more lists the served items; free coins (12) opens its page with the android bridge, share (14) the share sheet. */
    @Test
    public void moreMenuOpensFreeCoinsAndShare() {
        enter();
        view(R.id.room_more).performClick();
        // Both rows come from the server, so the test waits until each shows in the dialog.
        assertTrue(Host.runUntil(screen, 5000, () -> dialogShows("免费金币") && dialogShows("分享")));
        Host.row(dialog(RoomMoreDialog.class).getDialog().getWindow().getDecorView(), "免费金币").performClick();
        idle();
        WebView web = ((AppWebView) view(R.id.web)).getWebView();
        // Only the start of the URL is matched; the time parameter's value is not checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/event/free.html?idx=1001&time="));
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
        view(R.id.close).performClick();
        idle();
        // dialog() returns null once no FreeCoinDialog is showing in any fragment manager, so the
        // close button has dismissed it.
        assertNull(dialog(FreeCoinDialog.class));
        // The menu is opened again, and this time the test only waits for the share row.
        view(R.id.room_more).performClick();
        assertTrue(Host.runUntil(screen, 5000, () -> dialogShows("分享")));
        Host.row(dialog(RoomMoreDialog.class).getDialog().getWindow().getDecorView(), "分享").performClick();
        idle();
        assertNotNull(dialog(ShareDf.class));
    }
}
