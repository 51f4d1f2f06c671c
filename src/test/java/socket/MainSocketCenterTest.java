package socket;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import host.Host;
import host.HostApp;
import ui.activity.HomeActivity;

/** Job 73: once the server verified the link (66117) the 16-byte heartbeat frame goes out (the stand-in keeps no record of it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class MainSocketCenterTest {
    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(l -> msg.equals(l.msg));
    }

    @Test
    public void heartbeatStartsAfterVerify() {
        Activity home = Host.loggedInHome("1001");
        assertTrue(home instanceof HomeActivity);
        assertTrue(Host.runUntil(home, 5000, () -> logged("发送心跳包") && logged("发包  16")));
    }
}
