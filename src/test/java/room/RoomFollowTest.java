package room;

import static org.junit.Assert.*;

import android.widget.ImageView;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomFollowTest extends RoomScreen {
    /** Job 23: the header's follow button follows the room and, tapped again, unfollows it. */
    @Test
    public void followAndUnfollowFromHeader() {
        enter();
        String favor = "/room/myroom.aspx?ismyfavor=1&roomid=3001&uid=1001";
        assertTrue(Host.askStandIn(favor).contains("\"favor\":0"));
        ImageView follow = screen.findViewById(R.id.family_follow);
        follow.performClick();
        assertTrue(Host.runUntil(screen, 5000, () -> "关注成功".equals(toast())));
        // The image is checked by the resource id Robolectric's shadow records for the drawable.
        // After a follow, the button offers the unfollow image.
        assertEquals(R.mipmap.head_unfollow, Shadows.shadowOf(follow.getDrawable()).getCreatedFromResId());
        assertTrue(Host.askStandIn(favor).contains("\"favor\":1"));
        idle(); // taps closer than 300 ms are dropped
        follow.performClick();
        assertTrue(Host.runUntil(screen, 5000, () -> "取消关注成功".equals(toast())));
        assertEquals(R.mipmap.head_follow, Shadows.shadowOf(follow.getDrawable()).getCreatedFromResId());
    }
}
