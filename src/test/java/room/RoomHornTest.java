package room;

import static org.junit.Assert.*;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import store.BaseConfig;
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
}
