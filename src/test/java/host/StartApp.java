package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): launches the manifest's MAIN/LAUNCHER activity, runs the main looper and prints
 * each screen, dialog and toast with its texts while the app moves on by itself; a privacy dialog is agreed to, as a
 * user would. Runs for -Dstart.seconds (default 20).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(launcher);
        String shown = "";
        String toast = null;
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 20);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) screen = launch(next);
            String now = describe(screen);
            if (!now.equals(shown)) System.out.println(shown = now);
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                System.out.println("toast: " + (toast = ShadowToast.getTextOfLatestToast()));
            }
            agreeToPrivacy(screen);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String describe(Activity screen) {
        List<String> texts = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), texts);
        StringBuilder out = new StringBuilder("screen: " + screen.getClass().getSimpleName() + " " + texts);
        if (screen instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    List<String> dialog = new ArrayList<>();
                    texts(((DialogFragment) f).getDialog().getWindow().getDecorView(), dialog);
                    out.append("\n  dialog: ").append(f.getClass().getSimpleName()).append(' ').append(dialog);
                }
            }
        }
        return out.toString();
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void agreeToPrivacy(Activity screen) {
        if (!(screen instanceof FragmentActivity)) return;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof ui.dialog.ProtocolDF && f.getView() != null) {
                System.out.println("agree to the privacy dialog");
                f.getView().findViewById(com.renqiqu.live.R.id.ok).performClick();
            }
        }
    }
}
