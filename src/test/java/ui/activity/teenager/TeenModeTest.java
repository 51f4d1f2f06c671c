/*
 * Checks teen mode for user 1001 end to end: the settings switch sets a password and enters teen
 * mode, the quit screen leaves it only with that password, and switching on again asks for the
 * same password. The teen state on the StandIn server, read through STATE, is checked after each
 * step, and home sends a user whose server state is on straight to teen mode. Before each test,
 * freshProcess resets TeenModeManager.helper, because static state survives between tests in one
 * JVM.
 */
package ui.activity.teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import host.HostApp;
import ui.activity.HomeActivity;
import ui.activity.SettingActivity;

/** Jobs 50-53: the teen-mode gate on home; from the settings: turning it on with a new password, leaving it, turning it on again with that password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class TeenModeTest {
    /**
     * The server reply to this query contains "IsYong":1 while teen mode is on and "IsYong":0
     * while it is off, as the asserts below expect.
     */
    private static final String STATE = "/young/young.aspx?act=existsyoung&uid=1001";

    @Before
    public void freshProcess() { // statics outlive a test in this JVM; a new process starts without them
        TeenModeManager.helper.getTeenInfoLoaded().set(false);
        TeenModeManager.helper.setYoungMode(false);
        TeenModeManager.helper.setPassword(null);
    }

    /**
     * Takes started intents until one targets cls, dropping the others, for up to 8000 ms, then
     * launches it. If time runs out, seen[0] is null or the last non-matching intent, and the
     * assert fails with that class name.
     */
    private static Activity started(Activity from, Class<?> cls) {
        Intent[] seen = {null};
        Host.runUntil(from, 8000, () -> (seen[0] = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .getNextStartedActivity()) != null && seen[0].getComponent().getClassName().equals(cls.getName()));
        assertEquals(cls.getName(), seen[0] == null ? null : seen[0].getComponent().getClassName());
        return Host.launch(seen[0]);
    }

    private static void enter(Activity psw, String digits) {
        ((EditText) psw.findViewById(R.id.etPwd)).setText(digits);
        psw.findViewById(R.id.btn_next).performClick();
        // Idling the looper makes the result of the click, a toast or a started screen, visible
        // before the caller checks it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsSwitchSetsPasswordOpensLeavesAndReopensTeenMode() {
        Activity home = Host.loggedInHome("1001");
        // Waiting until the teen info has loaded makes the settings switch act on the server's
        // state rather than the reset one.
        Host.runUntil(home, 5000, () -> TeenModeManager.helper.getTeenInfoLoaded().get());
        Activity settings = Host.launch(new Intent(home, SettingActivity.class));
        settings.findViewById(R.id.tb_teen_mode).performClick();
        Activity psw = started(settings, TeenPswActivity.class);
        // The first entry sets the password and the second confirms it.
        enter(psw, "1234");
        enter(psw, "4321");
        assertEquals("两次密码不一样", Host.toast());
        // After a mismatch, the screen still expects the confirmation of 1234 rather than a new
        // password.
        enter(psw, "1234"); // the confirmation again: the first password stands
        Activity teen = started(psw, TeenMainActivity.class);
        assertTrue(Host.askStandIn(STATE).contains("\"IsYong\":1"));

        teen.findViewById(R.id.teen_quit).performClick();
        Activity quit = started(teen, TeenPswActivity.class);
        // A wrong password on the quit screen gives teen_verify_fail and leaves the server state
        // on.
        enter(quit, "9999");
        assertTrue(Host.runUntil(quit, 5000, () -> quit.getString(R.string.teen_verify_fail).equals(Host.toast())));
        assertTrue(Host.askStandIn(STATE).contains("\"IsYong\":1"));
        enter(quit, "1234");
        // The correct password leads back to home and turns the server state off.
        Activity home2 = started(quit, HomeActivity.class);
        assertTrue(Host.askStandIn(STATE).contains("\"IsYong\":0"));

        Activity settings2 = Host.launch(new Intent(home2, SettingActivity.class));
        settings2.findViewById(R.id.tb_teen_mode).performClick();
        Activity again = started(settings2, TeenPswActivity.class);
        // The password screen is started with "type" 3 this time; the default of 0 makes a missing
        // extra fail.
        assertEquals(3, again.getIntent().getIntExtra("type", 0));
        enter(again, "4321");
        assertTrue(Host.runUntil(again, 5000, () -> again.getString(R.string.teen_verify_fail).equals(Host.toast())));
        assertTrue(Host.askStandIn(STATE).contains("\"IsYong\":0"));
        enter(again, "1234");
        // Only the password set at first, 1234, turns teen mode on again.
        started(again, TeenMainActivity.class);
        assertTrue(Host.askStandIn(STATE).contains("\"IsYong\":1"));
    }

    @Test
    public void homeSendsAYoungUserToTeenMode() {
        // Turning the mode on at the server before login makes home send the user straight to
        // TeenMainActivity.
        Host.askStandIn("/young/young.aspx?act=openclose&isyong=1&uid=1001");
        started(Host.loggedInHome("1001"), TeenMainActivity.class);
    }
}
