package room;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.renqiqu.live.R;

import entity.ChatMessageBean;

import host.Host;
import host.HostApp;

import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomChatTest extends RoomScreen {
    /**
     * Jobs 24 and 26: a public line goes out as 4665 and comes back into the chat list; user 1002 entering (576) and
     * leaving (581) shows as enter and leave notices, and an enter right after a leave takes the leave notice's place.
     */
    @Test
    public void sendPublicChat() throws Exception {
        enter();
        view(R.id.chat_txt_sendBtn).performClick();
        idle();
        ((EditText) view(R.id.chat_edit)).setText("hello room");
        view(R.id.send).performClick();
        assertTrue(Host.runUntil(screen, 5000, () -> chatShows("：hello room")));
        try (Socket other = visitor(1002, 3001)) {
            assertTrue(Host.runUntil(screen, 5000, () -> last().equals("Viewer进入房间")));
        }
        assertTrue(Host.runUntil(screen, 5000, () -> last().equals("Viewer离开房间")));
        int lines = chat().size();
        try (Socket again = visitor(1002, 3001)) {
            assertTrue(Host.runUntil(screen, 5000, () -> last().equals("Viewer进入房间")));
            assertEquals(lines, chat().size());
        }
    }

    private String last() {
        return ((ChatMessageBean) chat().get(chat().size() - 1)).getContent();
    }
}
