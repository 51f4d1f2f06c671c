package ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import host.HostApp;
import ui.global.AppConfig;

/** Job 68: a manual update check says the app is up to date when the server answers Status -1 or offers the installed version, and fails visibly. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class AboutActivityTest {
    @Test
    public void manualCheckWithoutNewVersionSaysUpToDate() {
        Application app = ApplicationProvider.getApplicationContext();
        Activity about = Host.launch(new Intent(app, AboutActivity.class));
        about.findViewById(R.id.ly_update).performClick();
        assertTrue(Host.runUntil(about, 10000,
                () -> app.getString(R.string.update_is_new).equals(Host.toast())));
        ShadowToast.reset();
        server.StandIn.publishRelease(AppConfig.versionName, "The release installed", new byte[0]); // VersionNo as the manifest names it
        about.findViewById(R.id.ly_update).performClick();
        assertTrue(Host.runUntil(about, 10000,
                () -> app.getString(R.string.update_is_new).equals(Host.toast())));
    }

    @Test
    public void unreachableUpdateServerGivesTheErrorToast() {
        Application app = ApplicationProvider.getApplicationContext();
        Activity about = Host.launch(new Intent(app, AboutActivity.class));
        server.StandIn.stop(); // the servers are out of reach
        about.findViewById(R.id.ly_update).performClick();
        assertTrue(Host.runUntil(about, 10000, () -> app.getString(R.string.some_error).equals(Host.toast())));
    }
}
