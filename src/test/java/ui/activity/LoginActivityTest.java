/*
 * Drives the login screen from the splash path that LoginScreens provides: each test taps a login
 * button, with or without the agreement box ticked, then checks which screen comes next, the toast
 * and what the user store holds. Before each test the stored user is cleared and guest mode
 * switched off, so no test starts with state an earlier test left behind. The WeChat and QQ test
 * runs four sign-ins. Between rounds it logs out through the settings screen, so each round starts
 * on a fresh login screen.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renqiqu.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerUrls;
import host.Host;
import host.HostApp;
import server.StandIn;
import store.MyInfo;
import store.UserPreUtils;
import ui.LoadingHelper;
import ui.global.AppConfig;

/** Jobs 1-4, 7, 8: the login screen's agreement gate, agreement page, channel state, guest, WeChat and QQ login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class LoginActivityTest {

    @Before
    public void freshProcess() {
        UserPreUtils.clearUser();
        LoadingHelper.setGuestMode(false);
    }

    @Test
    public void guestLoginReachesHome() {
        LoginActivity login = LoginScreens.login();
        LoginScreens.agreeAndClick(login, R.id.login_guest);
        assertTrue(LoginScreens.next(login, 10000) instanceof HomeActivity);
        assertTrue(LoadingHelper.isGuestMode());
        assertTrue(Integer.parseInt(UserPreUtils.getUserId()) >= 5001); // a new account of the server
    }

    @Test
    public void untickedAgreementRefusesEveryLogin() {
        LoginActivity login = LoginScreens.login();
        // All three buttons are tried on the one screen with the box unticked. Each tap must start
        // nothing within 1000 ms and add exactly one toast, the agreement refusal.
        for (int id : new int[] {R.id.login_guest, R.id.login_account, R.id.login_wx}) {
            int shown = ShadowToast.shownToastCount();
            login.findViewById(id).performClick();
            assertNull(LoginScreens.next(login, 1000));
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals(login.getString(R.string.protocol_not_agree), Host.toast());
        }
        // None of the refused taps stored a token, and the store reports an empty string when
        // there is none.
        assertEquals("", UserPreUtils.getToken());
    }

    @Test
    public void userAgreementOpensItsPage() {
        LoginActivity login = LoginScreens.login();
        login.findViewById(R.id.tv_user_protocol).performClick();
        Activity web = LoginScreens.next(login, 3000);
        assertTrue(web instanceof WebActivity);
        // startsWith lets the app add text after the page path; only the server base and the path
        // are fixed.
        assertTrue(web.getIntent().getStringExtra("webUrl").startsWith(ServerUrls.baseUrl + "/event/event_190724/Register.html"));
        // The page must show the agreement title, taken from the login screen's own resources.
        assertTrue(Host.texts(web.getWindow().getDecorView()).contains(login.getString(R.string.user_protocol)));
    }

    @Test
    public void stoppedChannelHidesGuestLogin() {
        StandIn.stopChannel("90509"); // the app's default channel
        LoginActivity login = LoginScreens.login();
        View guest = login.findViewById(R.id.login_guest);
        // Polled rather than checked once, since the button may start visible and only be hidden
        // after the screen is up.
        assertTrue(Host.runUntil(login, 5000, () -> guest.getVisibility() == View.GONE));
    }

    @Test
    public void weChatAndQqSignInReachHomeAsTheirOwnUsersAgainOnTheNextLogin() {
        Activity login = LoginScreens.login();
        // Guest mode is set on before the first tap, so the assertFalse below shows that a
        // platform sign-in turns it off.
        LoadingHelper.setGuestMode(true);
        // WeChat, QQ, WeChat, QQ: rounds 2 and 3 repeat rounds 0 and 1, so the last checks can
        // compare the ids of the same platform across logins.
        int[] buttons = {R.id.login_wx, R.id.login_qq, R.id.login_wx, R.id.login_qq};
        String[] ids = new String[4];
        for (int i = 0; i < 4; i++) {
            Host.runUntil(login, 400, () -> false); // taps closer than 300 ms are dropped
            LoginScreens.agreeAndClick(login, buttons[i]);
            Activity home = LoginScreens.next(login, 10000);
            assertTrue(home instanceof HomeActivity);
            String nick = i % 2 == 0 ? "Wechat user" : "QQ user"; // as the platform signed in
            assertTrue(Host.runUntil(home, 5000, () -> nick.equals(MyInfo.get().getNickName())));
            // Even rounds are WeChat taps and expect 7, odd rounds are QQ taps and expect 5. For
            // example, i = 3 taps login_qq and expects 5.
            assertEquals(i % 2 == 0 ? 7 : 5, AppConfig.loginPlatform);
            assertFalse(LoadingHelper.isGuestMode());
            ids[i] = UserPreUtils.getUserId();
            Activity settings = Host.launch(new Intent(home, SettingActivity.class)); // logged out, back on the login screen
            settings.findViewById(R.id.txt_out).performClick();
            // The logout starts a new login screen, which replaces login for the next round.
            login = LoginScreens.next(settings, 3000);
        }
        // Different platforms give different users. The same platform gives the same user again:
        // ids[0] equals ids[2], and ids[1] equals ids[3].
        assertNotEquals(ids[0], ids[1]);
        assertEquals(ids[0], ids[2]);
        assertEquals(ids[1], ids[3]);
    }
}
