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
import org.robolectric.shadows.ShadowChoreographer;

import store.BaseConfig;
import store.MyInfo;
import ui.view.animation.bullet.LittleBulletView;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomHornTest extends RoomScreen {
    /** Job 25: a small horn goes out as 168198 and comes back as the little bullet over the room. */
    @Test
    public void smallHornShowsBullet() {
        enter();
        // Unpaused, each vsync moves the clock on, so the 10 s bullet would pass within one step.
        ShadowChoreographer.setPaused(true);
        assertTrue(horn("horn hello"));
        assertTrue(bullet("horn hello") instanceof LittleBulletView);
    }

    /** A config without largeHornLevel or smallHornPrice: the chat dialog opens, and the small horn goes out as a free one. */
    @Test
    public void hornSettingsMissingFromTheConfigFallBack() {
        enter();
        BaseConfig.getConfig().remove("largeHornLevel");
        BaseConfig.getConfig().remove("smallHornPrice");
        ShadowChoreographer.setPaused(true);
        assertTrue(horn("free hello"));
    }

    /** A large horn costs largeHornPrice: one above the user's coins is refused and does not go out. */
    @Test
    public void largeHornAboveTheBalanceIsRefused() throws Exception {
        enter();
        BaseConfig.getConfig().put("largeHornPrice", String.valueOf(MyInfo.get().getCrystal() + 1));
        view(R.id.chat_txt_sendBtn).performClick();
        idle();
        view(R.id.chat_trumpet_big).performClick();
        idle();
        ((EditText) view(R.id.chat_edit)).setText("big hello");
        view(R.id.send).performClick();
        assertEquals("余额不足，请先充值", toast());
        assertFalse(Host.runUntil(screen, 2000, () -> bullet("big hello") != null));
    }
}
