package room;

import static org.junit.Assert.*;

import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renqiqu.live.R;

import entity.ChatMessageBean;
import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import room.dialog.RoomChatFragment;
import store.RoomConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomFollowFromChatTest extends RoomScreen {
    /** Job 27: the follow row of the chat sends operateRoom action=1 and adds the "关注了主播" line. */
    @Test
    public void followFromChatRow() {
        enter();
        RoomConfig.isRoomAttention = false;
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        ((RoomChatFragment) FragmentManager.findFragment(list)).addMessage(new ChatMessageBean(RoomConfig.roomId));
        idle();
        ImageView btn = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1).findViewById(R.id.btn_attention);
        btn.performClick();
        assertTrue(Host.runUntil(screen, 5000, () -> chatShows("关注了主播")));
        assertTrue(RoomConfig.isRoomAttention);
        assertEquals(R.mipmap.chat_atten, Shadows.shadowOf(btn.getDrawable()).getCreatedFromResId());
    }
}
