package host;

import android.provider.Settings;

import server.StandIn;
import ui.global.AppStatus;

/**
 * The host's part of a start: the server stand-in runs on this machine, and the app's own saved base config
 * (prefs "config", key "base_config") names it before the app starts, and the device has its android_id; with
 * -Dstart.login=ACCOUNT a login of an earlier run is stored as well. Then the app starts as it always does.
 */
public class HostApp extends AppStatus {
    @Override
    public void onCreate() {
        newDefaultEventBus();
        for (int tries = 1; ; tries++) {
            try {
                StandIn.start(StandIn.socketPort, StandIn.httpPort); // fresh state; the ports stay for the JVM
                break;
            } catch (java.net.BindException e) { // the last test's connections may still be closing
                if (tries == 50) throw new IllegalStateException(e);
                java.util.concurrent.locks.LockSupport.parkNanos(100_000_000L);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        getSharedPreferences("config", MODE_PRIVATE).edit().putString("base_config", StandIn.configJson()).commit();
        // The device's id, kept in the secure settings; Android answers a Settings.System read of it from there,
        // Robolectric's System table does not, so it holds the same value.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a17e2b04d68");
        Settings.System.putString(getContentResolver(), Settings.System.ANDROID_ID, "5f3c9a17e2b04d68");
        String account = System.getProperty("start.login");
        if (account != null) {
            getSharedPreferences("happy_user", MODE_PRIVATE).edit().putString("login_account", account)
                    .putString("login_password", System.getProperty("start.password", "123456"))
                    .putString("login_token", "stored").commit();
        }
        super.onCreate();
    }

    /**
     * A new process starts with a new default EventBus. The last test's bus may wait for its main-thread message,
     * which Robolectric dropped with that test's looper queue; it would then deliver no main-thread event again.
     */
    private static void newDefaultEventBus() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
