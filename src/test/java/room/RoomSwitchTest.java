/*
 * Has a second visitor in room 3002 send a large-horn message, then checks that the bullet it
 * shows names that room and that a tap moves the screen into room 3002 in place. It then checks
 * that closing leaves the room. The message is JSON whose text fields are Base64-encoded by b64.
 */
package room;

import static org.junit.Assert.*;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import store.RoomConfig;
import store.RoomInfo;
import ui.view.animation.bullet.BaseBulletView;
import ui.view.animation.bullet.BigBulletView;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomSwitchTest extends RoomScreen {
    /** Jobs 21 and 22: a large horn (LH 1) from room 3002 shows that room; a tap on it switches there in place; room_close leaves it. */
    @Test
    public void switchAndLeaveRoom() throws Exception {
        enter();
        // Pausing the choreographer holds animation frames so the bullet stays on screen while it
        // is found and tapped; it is released before the wait on the switch.
        ShadowChoreographer.setPaused(true);
        try (Socket other = visitor(1002, 3002)) {
            byte[] horn = ("{\"Tx\":\"" + b64("come over") + "\",\"CF\":\"1002\",\"Fr\":\"" + b64("Viewer") + "\",\"PW\":\"\",\"LJ\":\"3002\",\"NH\":\""
                    + b64("Mia's room") + "\",\"LH\":\"1\"}").getBytes(StandardCharsets.UTF_8);
            // The body is a 28-byte block whose little-endian int at offset 24 holds the JSON
            // length, followed by the JSON; a 100-byte JSON would make it 128 bytes.
            send(other, 168198, ByteBuffer.allocate(28 + horn.length).order(ByteOrder.LITTLE_ENDIAN).putInt(24, horn.length).position(28).put(horn).array());
            assertTrue(Host.runUntil(screen, 5000, () -> bullet("come over") != null));
        }
        BaseBulletView bullet = bullet("come over");
        assertTrue(bullet instanceof BigBulletView);
        assertNotNull(find(bullet, "Mia's room"));
        bullet.performClick();
        ShadowChoreographer.setPaused(false);
        assertTrue(Host.runUntil(screen, 15000, () -> RoomConfig.roomId == 3002 && RoomInfo.getUser(2002) != null));
        assertNull(RoomInfo.getUser(2001));
        view(R.id.room_close).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(RoomConfig.roomIsOpen);
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
