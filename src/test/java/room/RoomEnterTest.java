package room;

import static org.junit.Assert.*;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import store.MyInfo;
import store.RoomConfig;
import store.RoomInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomEnterTest extends RoomScreen {
    /** Job 20: the room of the tapped card is logged into; the anchor and I are in the user list, my coins arrive;
     *  the header counts the room's two private anchors and the chat has the login line, also on the first entry. */
    @Test
    public void enterRoomAndWatch() {
        enter();
        assertTrue(Host.runUntil(screen, 5000, () -> RoomInfo.getUser(2001) != null && RoomInfo.getUser(1001) != null));
        assertEquals(3001, RoomConfig.roomId);
        assertTrue(Host.runUntil(screen, 5000, () -> MyInfo.get().getCrystal() == 100000));
        assertTrue(shows("3001"));
        assertTrue(Host.runUntil(screen, 3000, () -> shows("私麦(2)") && chatShows("系统消息:房间登录成功!")));
    }
}
