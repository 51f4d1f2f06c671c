package host;

import server.StandIn;
import ui.global.AppStatus;

/**
 * The host's part of a start: the server stand-in runs on this machine, and the app's own saved base config
 * (prefs "config", key "base_config") names it before the app starts; with -Dstart.login=ACCOUNT a login of an
 * earlier run is stored as well. Then the app starts as it always does.
 */
public class HostApp extends AppStatus {
    @Override
    public void onCreate() {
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
        String account = System.getProperty("start.login");
        if (account != null) {
            getSharedPreferences("happy_user", MODE_PRIVATE).edit().putString("login_account", account)
                    .putString("login_password", System.getProperty("start.password", "123456"))
                    .putString("login_token", "stored").commit();
        }
        super.onCreate();
    }
}
