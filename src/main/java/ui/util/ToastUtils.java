/*
 * Entry point for the app's toasts. Callers on any thread post a ToastRunnable to a handler bound
 * to the main looper, and that runnable builds the toast. The last toast shown is kept in a
 * package-visible static field shared with ToastRunnable, so cancelToast can dismiss it.
 */
package ui.util;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import ui.global.AppStatus;

/**
 * description: 自定义Toast
 */
public class ToastUtils {
    /**
     * Bound to the main looper, so show can be called from a background thread while the toast is
     * still built on the UI thread.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());
    static Toast toast;

    private static void postToast(String text, boolean shortDuration) {
        handler.post(new ToastRunnable(text, shortDuration));
    }

    /**
     * Clears the field after cancelling, so a repeated call does nothing.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void show(String text) {
        show(text, true);
    }

    public static void show(String text, boolean shortDuration) {
        // Null or empty text shows nothing, and any toast already shown stays up.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        postToast(text, shortDuration);
    }

    /**
     * Resource strings are always shown with the short duration.
     */
    public static void showResource(int resId) {
        Resources resources = AppStatus.instance.getResources();
        show(resources.getString(resId), true);
    }

}
