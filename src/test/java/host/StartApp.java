package host;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (see README): launches the manifest's MAIN/LAUNCHER activity, runs the main looper and prints
 * each screen, dialog and toast with its texts while the app moves on by itself; a privacy dialog is agreed to, as a
 * user would. Runs for -Dstart.seconds (default 20).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class StartApp {
    private Activity screen;
    private String shown = "";
    private String toast;

    @Test
    public void start() {
        Application app = ApplicationProvider.getApplicationContext();
        screen = Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Host.runUntil(screen, 1000L * Integer.getInteger("start.seconds", 20), this::follow);
    }

    private boolean follow() {
        Activity next = Host.next();
        if (next != null) screen = next;
        StringBuilder now = new StringBuilder("screen: " + screen.getClass().getSimpleName() + " "
                + Host.texts(screen.getWindow().getDecorView()));
        for (DialogFragment dialog : Host.dialogs(screen)) {
            now.append("\n  dialog: ").append(dialog.getClass().getSimpleName()).append(' ')
                    .append(Host.texts(dialog.getDialog().getWindow().getDecorView()));
        }
        if (!now.toString().equals(shown)) System.out.println(shown = now.toString());
        String latest = Host.toast();
        if (latest != null && !latest.equals(toast)) System.out.println("toast: " + (toast = latest));
        for (DialogFragment dialog : Host.dialogs(screen)) {
            if (dialog instanceof ui.dialog.ProtocolDF) {
                System.out.println("agree to the privacy dialog");
                dialog.getView().findViewById(com.renqiqu.live.R.id.ok).performClick();
            }
        }
        return false;
    }
}
