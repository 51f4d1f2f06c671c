/*
 * Launches the home screen, then makes the shadowed ConnectivityManager report no active network
 * and sends the connectivity broadcast. After the main looper runs, the latest toast must be the
 * no-network text and AppConfig.isNetConnected must be false.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import host.HostApp;
import ui.activity.HomeActivity;
import ui.global.AppConfig;

/** Job 75: a lost network is told to the user on the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class NetworkStateLiveDataTest {
    @Test
    public void lostNetworkShowsTheNoNetworkToast() {
        Application app = ApplicationProvider.getApplicationContext();
        Host.launch(new Intent(app, HomeActivity.class));
        // A null active network reads as no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued broadcast delivery and anything it posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.notNetworking), Host.toast());
        assertFalse(AppConfig.isNetConnected);
    }
}
