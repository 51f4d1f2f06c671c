/*
 * Drives the room screen's share button, then checks that a share dialog appears and that its id
 * button reports the copy through a toast.
 */
package room;

import static org.junit.Assert.*;

import com.renqiqu.live.R;

import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ui.dialog.ShareDf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomShareTest extends RoomScreen {
    /** Job 34: room_share opens the share sheet; 复制ID copies the room id. */
    @Test
    public void shareRoom() {
        enter();
        view(R.id.room_share).performClick();
        // idle() lets the click's posted work run, so the dialog exists before it is looked up.
        idle();
        assertNotNull(dialog(ShareDf.class));
        view(R.id.share_id).performClick();
        assertEquals("复制成功", toast());
    }
}
