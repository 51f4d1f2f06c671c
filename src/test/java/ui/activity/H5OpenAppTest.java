/*
 * Resolves a browsable share link to the exported activity that handles it, then follows each
 * activity it starts until the room screen is requested. It checks that home is the last screen
 * reached and that room 3002 was chosen. A second test checks links with no room or a non-numeric
 * room. screen and room are fields because the polling lambda updates them.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.prefs.PrivacyStore;
import host.Host;
import host.HostApp;
import room.RoomActivity;
import store.RoomConfig;
import store.UserPreUtils;
import ui.global.AppConfig;

/** Job 61: a shared H5 link with ?room=, tapped in a browser, goes through the start path to home and on into that room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class H5OpenAppTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private Activity screen;
    private Intent room;

    @Test
    public void shareLinkEntersTheRoomAfterAutoLogin() {
        // An agreed privacy prompt and a stored login let the start path log in by itself on the
        // way to home.
        PrivacyStore.setAgreed(true);
        UserPreUtils.saveLoginInfo("1001", "123456", "stored");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://live.app.example/event/event_rqqshare/index.html?room=3002"))
                .addCategory(Intent.CATEGORY_BROWSABLE); // as a browser hands a tapped link on
        ActivityInfo target = app.getPackageManager().resolveActivity(link, 0).activityInfo;
        assertTrue(target.exported);
        screen = Host.launch(link.setClassName(target.packageName, target.name));
        // Each poll takes the next started activity. A room intent is kept without being launched,
        // and any other is launched and becomes screen, so the chain ends on the screen that asked
        // for the room.
        assertTrue(Host.runUntil(screen, 20000, () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(RoomActivity.class.getName())) room = next;
            else if (next != null) screen = Host.launch(next);
            return room != null;
        }));
        assertEquals(HomeActivity.class, screen.getClass());
        assertEquals(3002, RoomConfig.roomId);
    }

    @Test
    public void linkWithoutANumericRoomJoinsNothing() {
        AppConfig.loggedIn = true;
        Host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.example/share.html")).setClass(app, H5OpenApp.class));
        // With no room parameter nothing is started at all.
        assertNull(shadowOf(app).getNextStartedActivity());
        Host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.example/share.html?room=abc")).setClass(app, H5OpenApp.class));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppConfig.needJoinRoom);
        assertEquals(0, RoomConfig.roomId);
    }
}
