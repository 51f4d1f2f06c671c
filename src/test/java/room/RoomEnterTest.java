package room;

import static org.junit.Assert.*;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import store.MyInfo;
import store.RoomConfig;
import store.RoomInfo;
import store.UserPreUtils;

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

    /** A room that refuses the login says why before it closes: here the password was changed on another phone. */
    @Test
    public void refusedRoomLoginShowsTheReasonThenLeaves() {
        hall();
        UserPreUtils.saveLoginInfo("1001", "654321", "stored");
        Host.row(screen.getWindow().getDecorView(), "Lily's room").performClick();
        assertTrue("room", Host.runUntil(screen, 5000, () -> follow() instanceof RoomActivity));
        assertTrue(Host.runUntil(screen, 5000, () -> dialogShows("房间密码错误")));
        assertFalse(screen.isFinishing());
        view(R.id.dialog_ok).performClick();
        assertTrue(screen.isFinishing());
    }
}
