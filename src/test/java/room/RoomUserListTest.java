/*
 * Opens the online-user list from the room's user count and finds the row of the first user held
 * in RoomInfo. Its btn_2 is expected to replace the list dialog with a private chat dialog naming
 * that user.
 */
package room;

import static org.junit.Assert.*;

import android.view.View;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import room.dialog.RoomChatSendF;
import room.dialog.RoomUserListDF;
import store.RoomInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomUserListTest extends RoomScreen {
    /** Job 29: users_num lists the room's users from the socket; a row's whisper opens the private chat to that user. */
    @Test
    public void listAndWhisper() {
        enter();
        view(R.id.users_num).performClick();
        assertTrue(Host.runUntil(screen, 3000, () -> dialog(RoomUserListDF.class) != null));
        // The header text is built from RoomInfo's list size, so the dialog must show the same
        // count the room data holds.
        assertTrue(dialogShows("在线用户(" + RoomInfo.getUserListSize() + ")"));
        String nick = RoomInfo.userList.get(0).nickName;
        View row = Host.row(dialog(RoomUserListDF.class).getDialog().getWindow().getDecorView(), nick);
        assertNotNull(nick, row);
        row.findViewById(R.id.btn_2).performClick();
        assertTrue(Host.runUntil(screen, 3000, () -> dialog(RoomChatSendF.class) != null && dialog(RoomUserListDF.class) == null));
        assertTrue(RoomInfo.chatChoices.toString(), dialogShows(nick));
    }
}
