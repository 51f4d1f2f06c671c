/*
 * Keeps at most one delayed finish of the activity on the main looper. Construction and each
 * onActivity call restart the five-minute countdown, while onPause and shutdown cancel it. Callers
 * must call onActivity on each scan to keep the screen open.
 */
package core.scan.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes without a scan while it is in the foreground.
 */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(Activity activity) {
        // One stored Runnable lets removeCallbacks match the one posted earlier.
        finisher = activity::finish;
        onActivity();
    }

    public void onActivity() {
        // Removing first keeps a single pending finish, whereas repeated calls would otherwise
        // queue several.
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finisher);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finisher);
    }
}
