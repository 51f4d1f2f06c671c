/*
 * Opens user 2001's card over the room screen and presses its report button. The report screen
 * that follows is expected to submit the first listed reason, show the success toast and finish.
 */
package room;

import static org.junit.Assert.*;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import room.dialog.UserDetailDF;

import ui.activity.ReportActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomUserCardTest extends RoomScreen {
    /** Jobs 30 and 31: the anchor's card, then a report from it. */
    @Test
    public void userCardAndReport() {
        enter();
        new UserDetailDF(2001).show(((FragmentActivity) screen).getSupportFragmentManager());
        assertTrue(Host.runUntil(screen, 5000, () -> dialogShows("Anchor Lily")));
        view(R.id.btn_report).performClick();
        // The report is a new activity, so screen is replaced by it and the later view lookups and
        // toast check refer to the report screen.
        screen = Host.next();
        assertTrue(screen instanceof ReportActivity);
        ListView reasons = screen.findViewById(R.id.reason_list);
        idle();
        reasons.performItemClick(reasons.getChildAt(0), 0, reasons.getAdapter().getItemId(0));
        screen.findViewById(R.id.report_button).performClick();
        assertEquals(screen.getString(R.string.report_success), toast());
        assertTrue(screen.isFinishing());
    }
}
