package room;

import static org.junit.Assert.*;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import store.RoomConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomFollowFromChatTest extends RoomScreen {
    /** Job 27: a room not followed yet shows the follow row with its login line; a tap on it sends operateRoom
     *  action=1 and adds the "关注了主播" line. */
    @Test
    public void followFromChatRow() {
        enter();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.scrollToPosition(0); // the row follows the login line, above the later enter notices
        assertTrue(Host.runUntil(screen, 3000, () -> Host.row(list, "喜欢主播就关注一下吧") != null));
        ImageView btn = Host.row(list, "喜欢主播就关注一下吧").findViewById(R.id.btn_attention);
        btn.performClick();
        assertTrue(Host.runUntil(screen, 5000, () -> chatShows("关注了主播")));
        assertTrue(RoomConfig.isRoomAttention);
        assertEquals(R.mipmap.chat_atten, Shadows.shadowOf(btn.getDrawable()).getCreatedFromResId());
    }
}
