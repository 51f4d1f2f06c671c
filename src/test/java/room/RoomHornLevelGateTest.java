/*
 * Enters the room, raises the configured small-horn level to 99 and checks that a small horn is
 * refused, with the config's own hint shown as a toast.
 */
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

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomHornLevelGateTest extends RoomScreen {
    /** Job 25 gate: below the configured horn level the config's hint is shown and nothing is sent. */
    @Test
    public void levelGateRefuses() throws Exception {
        enter();
        ShadowChoreographer.setPaused(true);
        // The config is changed only after enter(), so the gate has to read it when the horn is
        // sent.
        BaseConfig.getConfig().put("smallHornLevel", "99").put("smallHornDescr", "level 99 needed");
        // horn() returns false when no bullet with the text shows within 4 s.
        assertFalse(horn("too low"));
        assertEquals("level 99 needed", toast());
    }
}
