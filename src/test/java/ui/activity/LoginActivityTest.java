package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import app.net.ServerUrls;
import host.Host;
import host.HostApp;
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
        for (int id : new int[] {R.id.login_guest, R.id.login_account, R.id.login_wx}) {
            int shown = ShadowToast.shownToastCount();
            login.findViewById(id).performClick();
            assertNull(LoginScreens.next(login, 1000));
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals(login.getString(R.string.protocol_not_agree), Host.toast());
        }
        assertEquals("", UserPreUtils.getToken());
    }

    @Test
    public void userAgreementOpensItsPage() {
        LoginActivity login = LoginScreens.login();
        login.findViewById(R.id.tv_user_protocol).performClick();
        Activity web = LoginScreens.next(login, 3000);
        assertTrue(web instanceof WebActivity);
        assertTrue(web.getIntent().getStringExtra("webUrl").startsWith(ServerUrls.baseUrl + "/event/event_190724/Register.html"));
        assertTrue(Host.texts(web.getWindow().getDecorView()).contains(login.getString(R.string.user_protocol)));
    }

    @Test
    public void stoppedChannelHidesGuestLogin() throws Exception {
        HttpServer channel = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        channel.createContext("/", ex -> {
            byte[] body = "{\"code\":0,\"msg\":\"stopped\"}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        channel.start();
        ServerUrls.baseUrl = "http://127.0.0.1:" + channel.getAddress().getPort();
        try {
            Activity login = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class));
            View guest = login.findViewById(R.id.login_guest);
            assertTrue(Host.runUntil(login, 5000, () -> guest.getVisibility() == View.GONE));
        } finally {
            channel.stop(0);
        }
    }

    @Test
    public void weChatAndQqSignInSendPlatformLogins() {
        LoginActivity login = LoginScreens.login();
        LoadingHelper.setGuestMode(true);
        LoginScreens.agreeAndClick(login, R.id.login_wx);
        // the stand-in refuses third-party accounts, so its reason proves the platform login reached it
        assertTrue(Host.runUntil(login, 6000, () -> "QQ/WeChat sign-in is not available".equals(Host.toast())));
        assertEquals(7, AppConfig.loginPlatform);
        assertFalse(LoadingHelper.isGuestMode());
        assertNull(Host.next());
        ShadowToast.reset();
        Host.runUntil(login, 400, () -> false); // taps closer than 300 ms are dropped
        login.findViewById(R.id.login_qq).performClick();
        assertTrue(Host.runUntil(login, 6000, () -> "QQ/WeChat sign-in is not available".equals(Host.toast())));
        assertEquals(5, AppConfig.loginPlatform);
    }
}
