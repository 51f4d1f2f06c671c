/*
 * Enters the room and asks to watch two private-mic anchors. Each request goes through the
 * private_anchors list and a confirming dialog, then waits for the chat to report the anchor's
 * consent. After the first consent, the video pager holds a second page and shows it. A later tap
 * on an anchor who already agreed must open no dialog.
 */
package room;

import static org.junit.Assert.*;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import room.dialog.RoomUserListDF;
import store.RoomInfo;
import ui.dialog.CommonDialogDf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomPrivateAnchorTest extends RoomScreen {
    /** Job 32: private_anchors lists the private-mic anchors (131096); a watch request (131074) she grants (131075) adds her
     *  video page, and an anchor who agreed once is watched again without asking. */
    @Test
    public void requestAndWatch() {
        enter();
        // The room serves two private anchors, and the list fills only after the server's answer
        // arrives.
        assertTrue(Host.runUntil(screen, 3000, () -> RoomInfo.priAnchorList.size() == 2));
        tap("Anchor Zoe");
        assertTrue(Host.runUntil(screen, 3000, () -> dialog(CommonDialogDf.class) != null));
        find(dialog(CommonDialogDf.class).getDialog().getWindow().getDecorView(), "发送请求").performClick();
        assertTrue(Host.runUntil(screen, 5000, () -> chatShows("Anchor Zoe同意了您的观看请求")));
        ViewPager2 pager = screen.findViewById(R.id.live_video);
        // The anchor's page is the second item, index 1, and the pager has moved to it.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());

        tap("Anchor Ivy");
        find(dialog(CommonDialogDf.class).getDialog().getWindow().getDecorView(), "发送请求").performClick();
        assertTrue(Host.runUntil(screen, 5000, () -> chatShows("Anchor Ivy同意了您的观看请求")));
        tap("Anchor Zoe");
        // No confirming dialog appears, because her earlier consent lets the tap go straight to
        // watching.
        assertNull(dialog(CommonDialogDf.class));
    }

    /**
     * Opens the private anchor list, waits for its RoomUserListDF, presses btn_1 in the named
     * anchor's row and lets the looper run.
     */
    private void tap(String anchor) {
        view(R.id.private_anchors).performClick();
        assertTrue(Host.runUntil(screen, 3000, () -> dialog(RoomUserListDF.class) != null));
        Host.row(dialog(RoomUserListDF.class).getDialog().getWindow().getDecorView(), anchor).findViewById(R.id.btn_1).performClick();
        idle();
    }
}
