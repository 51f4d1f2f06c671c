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

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomHornTest extends RoomScreen {
    private boolean horn(String text) {
        view(R.id.chat_txt_sendBtn).performClick();
        idle();
        view(R.id.chat_trumpet_small).performClick();
        idle(); // the tab's debouncing listener takes no second click before the looper runs
        ((EditText) view(R.id.chat_edit)).setText(text);
        view(R.id.send).performClick();
        return Host.runUntil(screen, 4000, () -> find(screen.findViewById(R.id.bullet_layout), text) != null);
    }

    /** Job 25: a small horn goes out as 168198 and comes back as a bullet over the room. */
    @Test
    public void smallHornShowsBullet() {
        enter();
        // Unpaused, each vsync moves the clock on, so the 10 s bullet would pass within one step.
        ShadowChoreographer.setPaused(true);
        assertTrue(horn("horn hello"));
    }

    /** Job 25 gate: below the configured horn level the config's hint is shown and nothing is sent. */
    @Test
    public void levelGateRefuses() throws Exception {
        enter();
        ShadowChoreographer.setPaused(true);
        BaseConfig.getConfig().put("smallHornLevel", "99").put("smallHornDescr", "level 99 needed");
        assertFalse(horn("too low"));
        assertEquals("level 99 needed", toast());
    }
}
