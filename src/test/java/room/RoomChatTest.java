package room;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomChatTest extends RoomScreen {
    /** Jobs 24 and 26: a public line goes out as 4665 and comes back into the chat list. */
    @Test
    public void sendPublicChat() {
        enter();
        view(R.id.chat_txt_sendBtn).performClick();
        idle();
        ((EditText) view(R.id.chat_edit)).setText("hello room");
        view(R.id.send).performClick();
        assertTrue(Host.runUntil(screen, 5000, () -> chatShows("：hello room")));
    }
}
