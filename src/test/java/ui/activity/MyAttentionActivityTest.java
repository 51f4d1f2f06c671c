/*
 * Puts the StandIn server into a known state before the follow screen opens. An HTTP call makes
 * user 1001 follow room 3001, and a raw socket packet records an entry to room 3002. The first tab
 * must then list Lily's room and not Mia's. After the second tab is tapped, the list must show
 * Mia's room.
 */
package ui.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandIn;
import ui.LoadingHelper;

/** Job 15: my followed rooms and the rooms I watched lately. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class MyAttentionActivityTest {

    /** Setup: user 1001 enters a room and leaves it, as a room screen would over the socket (cmd 582). */
    private static void watch(int room) throws Exception {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), StandIn.socketPort)) {
            byte[] b = new byte[96];
            // The 96-byte packet is little-endian. Its length, 96, and the command 582 fill the
            // first eight bytes, and bytes 8 to 15 stay zero.
            ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).putInt(96).putInt(582);
            // ASCII fields sit at fixed offsets: the user id at 16, a six-character string at 36
            // and the room at 76. Each copy takes exactly four or six bytes, so a room number
            // needs at least four digits, and only its first four are sent.
            System.arraycopy("1001".getBytes(), 0, b, 16, 4);
            System.arraycopy("123456".getBytes(), 0, b, 36, 6);
            System.arraycopy(String.valueOf(room).getBytes(), 0, b, 76, 4);
            socket.getOutputStream().write(b);
            // Blocks until the server answers with a byte or closes the socket, so the entry is
            // recorded before the screen asks for it.
            socket.getInputStream().read();
        }
    }

    @Test
    public void followTabShowsFollowedRoomsAndWatchedTabTheRoomsEntered() throws Exception {
        // Guest mode is off, so the home screen opened next is that of signed-in user 1001.
        LoadingHelper.setGuestMode(false);
        Activity home = Host.loggedInHome("1001");
        Host.askStandIn("/user/operateRoom.aspx?action=1&roomid=3001&uid=1001");
        watch(3002);
        home.findViewById(R.id.hall_follow).performClick();
        Activity mine = Host.next();
        assertTrue(mine instanceof MyAttentionActivity);
        ViewPager2 pages = mine.findViewById(R.id.attention_vp);
        assertTrue(Host.runUntil(mine, 10000, () -> Host.withText(pages, "Lily's room") != null));
        // Mia's room was only entered, never followed, so it must be missing from the first tab.
        assertNull(Host.withText(pages, "Mia's room"));
        TabLayout tabs = mine.findViewById(R.id.attention_tab);
        // The label is checked before the tap, so the tab tapped next is the one the test means.
        assertEquals("看过", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).view.performClick();
        assertTrue(Host.runUntil(mine, 10000, () -> Host.withText(pages, "Mia's room") != null));
    }
}
