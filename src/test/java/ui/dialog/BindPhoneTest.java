/*
 * Logs in as user 1002, waits for the bind-phone dialog that home shows, and checks that a
 * malformed phone or code is refused with a toast before a valid pair binds the phone. Success is
 * checked three ways: a tip on home, the phone in the StandIn server's user record, and a success
 * dialog.
 */
package ui.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import host.HostApp;
import server.StandIn;

/** Job 45: a user without a phone gets the bind dialog on home; bad input is refused before any request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class BindPhoneTest {
    @Test
    public void bindPhoneFromHomePopup() {
        Activity home = Host.loggedInHome("1002");
        // This wait is not asserted, so a missing dialog fails later, when the first dialog's view
        // is read.
        Host.runUntil(home, 8000, () -> !Host.dialogs(home).isEmpty() && Host.dialogs(home).get(0) instanceof BindPhoneDF);
        View dialog = Host.dialogs(home).get(0).getView();
        EditText phone = dialog.findViewById(R.id.phone_input), code = dialog.findViewById(R.id.code_input);
        // Five digits is not a valid phone number and must be refused with a toast.
        phone.setText("12345");
        dialog.findViewById(R.id.btn_send_code).performClick();
        assertTrue(Host.runUntil(home, 1000, () -> "手机号格式不正确".equals(Host.toast())));
        phone.setText("13900000002");
        dialog.findViewById(R.id.btn_send_code).performClick();
        // The code request has reached the server once StandIn holds a code for the number.
        Host.runUntil(home, 5000, () -> StandIn.smsCodes.containsKey("13900000002"));
        // A code with a letter must be refused before the bind request.
        code.setText("12a4");
        dialog.findViewById(R.id.btn_bind).performClick();
        assertTrue(Host.runUntil(home, 1000, () -> "验证码格式不正确".equals(Host.toast())));
        // The code StandIn issued is read back and entered.
        code.setText(StandIn.smsCodes.get("13900000002"));
        dialog.findViewById(R.id.btn_bind).performClick();
        assertTrue(Host.runUntil(home, 5000, () -> home.findViewById(R.id.get_coin_tip).getVisibility() == View.VISIBLE));
        // The server record for 1002 must now hold the bound phone.
        assertTrue(Host.askStandIn("/user/user_app.aspx?uid=1002").contains("\"phone\":\"13900000002\""));
        // The first dialog on home is now the success dialog, not the bind dialog.
        assertTrue(Host.dialogs(home).get(0) instanceof BindPhoneSuccessDF);
    }
}
