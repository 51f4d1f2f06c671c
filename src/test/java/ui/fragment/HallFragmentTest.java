/*
 * Tests the hall on home: banners and hot rooms from the StandIn server, opening a banner or a
 * room, the sign-in dialog and how it comes back after recreation, the invisible toggle, and a
 * guest being sent to login. Each test sets LoadingHelper's guest mode first, because that static
 * decides which hall it gets. Started intents are read through started, and the dialog is found
 * among the hall fragment's child fragments.
 */
package ui.fragment;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;
import com.youth.banner.Banner;

import happy.dialog.CommonWebDf;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import room.RoomActivity;
import server.StandIn;
import store.RoomConfig;
import ui.LoadingHelper;
import ui.activity.HomeActivity;
import ui.activity.LoginActivity;
import ui.activity.WebActivity;
import ui.global.AppConfig;
import ui.webView.AppWebView;

import static org.robolectric.Shadows.shadowOf;

/** Jobs 11-14: the hall's banners, hot rooms, sign-in icon and invisible toggle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class HallFragmentTest {

    private static Intent started() {
        // Takes the next started intent from the application's shadow, or null when none is
        // queued.
        return shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
    }

    @Test
    public void hallShowsBannersAndHotRoomsAndOpensABanner() {
        LoadingHelper.setGuestMode(false);
        Activity home = Host.loggedInHome("1001");
        assertTrue(home instanceof HomeActivity);
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        // Waits until the hall lists Mia's room and the banner has exactly 2 items, so both lists
        // have arrived.
        assertTrue(Host.runUntil(home, 10000, () -> Host.withText(home.findViewById(R.id.hall_vp), "Mia's room") != null
                && banner.getRealCount() == 2));
        assertNotNull(Host.withText(home.findViewById(R.id.hall_vp), "Lily's room"));

        // ViewPager2 holds its pages in a RecyclerView as its first child, so the page view at the
        // current item is clicked.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.getLayoutManager().findViewByPosition(banner.getViewPager2().getCurrentItem()).performClick();
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Either banner may be the current one, so the URL accepts room3001 or room3002; it must
        // carry uid=1001 and a 32-character uppercase hex sign.
        assertTrue(web.getStringExtra("webUrl"), web.getStringExtra("webUrl").matches("http://127\\.0\\.0\\.1:\\d+/event/room300[12]\\.html\\?uid=1001&.*sign=[0-9A-F]{32}.*"));
        // The title likewise accepts either room's name.
        assertTrue(web.getStringExtra("webTitle").matches("(Lily|Mia)'s room"));
        assertNotNull(web.getSerializableExtra("shareInfo"));

        Host.row(home.findViewById(R.id.hall_vp), "Mia's room").performClick();
        assertEquals(RoomActivity.class.getName(), started().getComponent().getClassName());
        // Clicking Mia's row enters room 3002, which RoomConfig then holds.
        assertEquals(3002, RoomConfig.roomId);
    }

    @Test
    public void signIconOpensTheSignPageAndInvisibleTogglesSecretEntry() {
        LoadingHelper.setGuestMode(false);
        // isSecret is static, so it is reset to make the toggle's first click turn it on.
        RoomConfig.isSecret = false;
        Activity home = Host.loggedInHome("1001"); // the server gives 1001 the right to enter unseen
        HallFragment hall = (HallFragment) ((HomeActivity) home).getSupportFragmentManager().findFragmentByTag("hallFragment");

        home.findViewById(R.id.iv_sign).performClick();
        // The sign dialog is the hall's only child fragment once it shows.
        assertTrue(Host.runUntil(home, 3000, () -> hall.getChildFragmentManager().getFragments().size() == 1));
        CommonWebDf sign = (CommonWebDf) hall.getChildFragmentManager().getFragments().get(0);
        String url = shadowOf(((AppWebView) sign.getView().findViewById(R.id.web)).getWebView()).getLastLoadedUrl();
        // The URL is the assert message, so a failure shows what was loaded.
        assertTrue(url, url.startsWith(StandIn.baseUrl() + "/live/Panels/Event/qiandaoPay/SignIn.aspx?pkName="));
        assertTrue(Host.askStandIn(url.substring(StandIn.baseUrl().length())).contains("每日签到")); // what the dialog's page shows

        home = Host.recreate(home); // a rotation: the system makes the dialog anew, with its arguments
        // The restored dialog must load the same URL, which shows the arguments survived
        // recreation.
        CommonWebDf restored = (CommonWebDf) ((HomeActivity) home).getSupportFragmentManager().findFragmentByTag("hallFragment").getChildFragmentManager().getFragments().get(0);
        assertEquals(url, shadowOf(((AppWebView) restored.getView().findViewById(R.id.web)).getWebView()).getLastLoadedUrl());

        View invisible = home.findViewById(R.id.can_invisible);
        // The toggle is only visible because user 1001 may enter unseen.
        assertEquals(View.VISIBLE, invisible.getVisibility());
        // Each click flips RoomConfig.isSecret, from false to true and back.
        invisible.performClick();
        assertTrue(RoomConfig.isSecret);
        invisible.performClick();
        assertFalse(RoomConfig.isSecret);
    }

    @Test
    public void guestIsSentToLoginFromFollowAndSearch() {
        LoadingHelper.setGuestMode(true);
        // With a guest and AppConfig.hide set, the invisible toggle must not be visible.
        AppConfig.hide = true;
        Activity home = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class));
        assertNotEquals(View.VISIBLE, home.findViewById(R.id.can_invisible).getVisibility());
        started(); // what the home screen itself asked for
        home.findViewById(R.id.hall_follow).performClick();
        // Following as a guest starts the login screen instead.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        home.findViewById(R.id.hall_search).performClick();
        // Searching as a guest also starts the login screen.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }
}
