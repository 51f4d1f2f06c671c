/*
 * Publishes a newer release, confirms the update dialog from the about screen, then runs the
 * started update service by hand. It checks the install intent, the completion toast and the
 * downloaded file's bytes. The service is built from the captured start intent, and its
 * onHandleIntent runs on a separate thread while the main looper keeps being idled.
 */
package service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import host.Host;
import host.HostApp;

/** Jobs 68-69: a newer release is offered, confirmed, downloaded to the cache and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class AutoUpdateApkServiceTest {
    @Test
    public void confirmedUpdateDownloadsAndInstallsTheApk() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        byte[] apk = "PK new release".getBytes();
        // The release notes text given here is what the dialog is searched for below.
        server.StandIn.publishRelease("1.0.1", "Faster rooms", apk);
        Activity about = Host.launch(new Intent(app, ui.activity.AboutActivity.class));
        about.findViewById(R.id.ly_update).performClick();
        assertTrue(Host.runUntil(about, 10000, () -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("Faster rooms"));
        dialog.findViewById(R.id.tv_sure).performClick();

        // Robolectric records started services instead of running them, so the intent is taken
        // from the shadow and the service is built and driven by hand.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AutoUpdateApkService.class.getName(), start.getComponent().getClassName());
        AutoUpdateApkService service = Robolectric.buildService(AutoUpdateApkService.class, start).create().get();
        Thread worker = new Thread(() -> service.onHandleIntent(start)); // the service's own thread, as on a device
        worker.start();
        while (worker.isAlive()) shadowOf(Looper.getMainLooper()).idle(); // the main thread runs on meanwhile
        // the service handled the intent only once the apk was down and handed to the installer
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(Host.runUntil(null, 10000, () -> "apk下载完成".equals(Host.toast())));
        // The apk must sit under the service's external cache dir as live.apk, byte for byte as
        // published.
        assertArrayEquals(apk, Files.readAllBytes(new File(service.getExternalCacheDir(), "live.apk").toPath()));
    }
}
