package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What Android does around the app under Robolectric: starting the activities it asks for, frames, time. */
public final class Host {
    private Host() {
    }

    /** The activities launched in this run of the app (one test or start), oldest first, until destroyed. */
    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();
    private static Application launchedIn;

    /**
     * Creates, starts and resumes an activity for the intent, as the system would: a clear-task intent finishes the
     * running activities first; a single-task activity that runs already gets the intent instead, and the activities
     * above it finish. Then the activities that the app finished are destroyed.
     */
    public static Activity launch(Intent intent) {
        Application app = ApplicationProvider.getApplicationContext();
        if (launchedIn != app) { // a new test: the activities of the last one are gone with its application
            launched.clear();
            launchedIn = app;
            // A phone's windows start in touch mode; Robolectric's don't, and would give the first focusable view the keys.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            boolean singleTask = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
            ActivityController<? extends Activity> running = null;
            for (ActivityController<? extends Activity> c : launched) {
                if (running != null || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) c.get().finish();
                else if (singleTask && c.get().getClass() == cls && !c.get().isFinishing()) running = c;
            }
            if (running != null) running.newIntent(intent);
            else launched.add(running = Robolectric.buildActivity(cls, intent).setup());
            for (Iterator<ActivityController<? extends Activity>> it = launched.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (c.get().isFinishing()) {
                    c.close(); // onPause, onStop, onDestroy as far as it got
                    it.remove();
                }
            }
            return running.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Recreates a launched activity, as the system does after a rotation, and returns the new one. */
    public static Activity recreate(Activity screen) {
        for (ActivityController<? extends Activity> c : launched) {
            if (c.get() == screen) return c.recreate().get();
        }
        throw new IllegalArgumentException("not launched: " + screen);
    }

    /** The activity that the app asked to start last, launched; null if it asked for none. */
    public static Activity next() {
        Intent next = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
        return next == null ? null : launch(next);
    }

    /** Runs the main looper, frames and real time (for the socket and HTTP threads) until done or timeout. */
    public static boolean runUntil(Activity screen, long timeoutMillis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (screen != null) frame(screen.getWindow().getDecorView());
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Steps the views' animations as a drawn frame would (Robolectric draws no frames). */
    public static void frame(View view) {
        if (view.getAnimation() != null) {
            view.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) frame(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Starts the app with a login of an earlier run stored (account, password 123456) and returns the home screen. */
    public static Activity loggedInHome(String account) {
        store.UserPreUtils.saveLoginInfo(account, "123456", "stored");
        Activity[] screen = {launch(new Intent(ApplicationProvider.getApplicationContext(), ui.activity.SplashActivity.class))};
        runUntil(screen[0], 40000, () -> {
            Activity next = next();
            if (next != null) screen[0] = next;
            return screen[0] instanceof ui.activity.HomeActivity;
        });
        return screen[0];
    }

    /** Waits until the start's config refresh and its gift list have landed (their requests run on their own threads). */
    public static boolean startRefreshed() {
        return runUntil(null, 5000, () -> "棒棒糖".equals(store.GiftConfig.getGiftName(2)));
    }

    /** What the server stand-in answers to a GET of this path and query (to read what it now holds). */
    public static String askStandIn(String pathAndQuery) {
        try (java.io.InputStream in = new java.net.URL(server.StandIn.baseUrl() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The list row (child of a RecyclerView) that shows exactly this text, or null. */
    public static View row(View view, String text) {
        View row = withText(view, text);
        while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The first visible view of a tree that shows exactly this text, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text of the latest toast (the app's toasts carry it in their own view), or null. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return String.join("", texts(toast.getView()));
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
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

    /** The dialog fragments showing over an activity. */
    public static List<DialogFragment> dialogs(Activity screen) {
        List<DialogFragment> out = new ArrayList<>();
        if (screen instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) out.add((DialogFragment) f);
            }
        }
        return out;
    }
}
