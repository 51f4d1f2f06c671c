package room;

import static org.junit.Assert.*;

import com.renqiqu.live.R;

import event.RoomEvent;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.greenrobot.eventbus.EventBus;

import store.RoomConfig;
import store.RoomInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomSwitchTest extends RoomScreen {
    /** Jobs 21 and 22: a big-horn tap switches to room 3002 in place; room_close leaves it. */
    @Test
    public void switchAndLeaveRoom() {
        enter();
        EventBus.getDefault().post(new RoomEvent(102, 105, 3002, null));
        assertTrue(Host.runUntil(screen, 15000, () -> RoomConfig.roomId == 3002 && RoomInfo.getUser(2002) != null));
        assertNull(RoomInfo.getUser(2001));
        view(R.id.room_close).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(RoomConfig.roomIsOpen);
    }
}
