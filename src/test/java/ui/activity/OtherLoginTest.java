/*
 * Covers the account-and-password and the phone-and-code login screens, each reached from the main
 * login screen by open(). Each test fills fields with setText, taps next with the agreement
 * ticked, and checks the next screen, the toast and the stored user. Every refusal case must also
 * start no screen. The SMS test reads the code that the StandIn server recorded for the number, so
 * it needs no fixed code.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.renqiqu.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import host.HostApp;
import server.StandIn;
import store.UserPreUtils;

/** Jobs 5, 6: account ID + password login and phone + SMS code login, with their input checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class OtherLoginTest {

    /**
     * Clears the stored user, so each test's login is the first one.
     */
    @Before
    public void freshProcess() {
        UserPreUtils.clearUser();
    }

    /**
     * Reaches the login screen by the splash path, ticks the agreement and taps the given button.
     * Returns the screen that tap starts, or null if none starts within 3000 ms.
     */
    private static Activity open(int loginButton) {
        LoginActivity login = LoginScreens.login();
        LoginScreens.agreeAndClick(login, loginButton);
        return LoginScreens.next(login, 3000);
    }

    /**
     * setText replaces the whole field, so a second call with the same id overwrites rather than
     * appends.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void accountLoginReachesHome() {
        Activity other = open(R.id.login_account);
        type(other, R.id.input_account, "1001");
        // With only the account typed, next stays disabled. It turns enabled once the password is
        // typed too.
        assertFalse(other.findViewById(R.id.next).isEnabled());
        type(other, R.id.input_pwd, "123456");
        assertTrue(other.findViewById(R.id.next).isEnabled());
        LoginScreens.agreeAndClick(other, R.id.next);
        Activity home = LoginScreens.next(other, 10000);
        assertTrue(home instanceof HomeActivity);
        for (Activity again; (again = Host.next()) != null; ) assertSame(home, again); // the login screen below answers too: one home screen
        assertEquals("1001", UserPreUtils.getAccount());
        assertEquals("1001", UserPreUtils.getUserId());
    }

    @Test
    public void accountChecksRefuseBadIdAndWrongPassword() {
        Activity other = open(R.id.login_account);
        // An id with a letter must be refused with the bad-id toast and no next screen within 1000
        // ms.
        type(other, R.id.input_account, "10a1");
        type(other, R.id.input_pwd, "123456");
        LoginScreens.agreeAndClick(other, R.id.next);
        assertNull(LoginScreens.next(other, 1000));
        assertEquals(other.getString(R.string.login_fail_id), Host.toast());

        type(other, R.id.input_account, "1002");
        type(other, R.id.input_pwd, "654321");
        // The box was ticked by the first attempt, so a plain click is enough here.
        other.findViewById(R.id.next).performClick();
        assertTrue(Host.runUntil(other, 6000, () -> other.getString(R.string.login_error2).equals(Host.toast())));
        assertNull(Host.next());
    }

    @Test
    public void phoneCodeLoginReachesHome() {
        Activity other = open(R.id.login_phone);
        type(other, R.id.input_phone, "13800000001");
        other.findViewById(R.id.send_code).performClick();
        // StandIn.smsCodes is keyed by phone number and gains an entry only when a code is
        // actually sent.
        assertTrue(Host.runUntil(other, 5000, () -> StandIn.smsCodes.containsKey("13800000001")));
        // Checked right after the code arrives, while the resend button is still disabled.
        assertFalse(other.findViewById(R.id.send_code).isEnabled()); // counting down
        type(other, R.id.input_code, StandIn.smsCodes.get("13800000001"));
        LoginScreens.agreeAndClick(other, R.id.next);
        assertTrue(LoginScreens.next(other, 10000) instanceof HomeActivity);
        assertEquals("1001", UserPreUtils.getUserId());
    }

    @Test
    public void phoneChecksRefuseBadNumberAndWrongCode() {
        Activity other = open(R.id.login_phone);
        // Ten digits starting with 2 must be refused before any code is sent, as the empty
        // smsCodes check below confirms.
        type(other, R.id.input_phone, "2380000000");
        other.findViewById(R.id.send_code).performClick();
        Host.runUntil(other, 1000, () -> false);
        assertEquals(other.getString(R.string.login_fail_phone), Host.toast());
        assertTrue(StandIn.smsCodes.isEmpty());

        type(other, R.id.input_phone, "13800000001");
        // No code was ever requested for this number in this test, so any code typed must fail.
        type(other, R.id.input_code, "000000");
        LoginScreens.agreeAndClick(other, R.id.next);
        assertTrue(Host.runUntil(other, 5000, () -> other.getString(R.string.login_fail).equals(Host.toast())));
        assertNull(Host.next());
        assertEquals("", UserPreUtils.getToken());
    }
}
