/*
 * Static helpers for dialogs, shared links and animated images that keep no state between calls.
 * One hides the soft keyboard of a dialog's focused view. One appends the current account to a
 * link as a userid query parameter. Two play or stop an animated drawable in an ImageView, and
 * they pair up only through the drawable the view holds.
 */
package app.net;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import java.io.IOException;

import store.UserPreUtils;

public class DialogTracker {

    /** Hides the soft keyboard that an input in the dialog may have opened. */
    public static void onDismiss(DialogFragment fragment) {
        Dialog dialog = fragment.getDialog();
        // The dialog or its window may be absent, and the window may have no focused view; in any
        // of these cases there is no keyboard to hide.
        View focus = dialog == null || dialog.getWindow() == null ? null : dialog.getWindow().getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** A shared link carries the sharing account, as the other share parameters do. */
    public static String trackUrl(String url) {
        if (url == null) {
            return null;
        }
        // "a?b=1" becomes "a?b=1&userid=" plus the account, and "a" becomes "a?userid=" plus the
        // account.
        return url + (url.contains("?") ? "&" : "?") + "userid=" + UserPreUtils.getAccount();
    }

    /**
     * Shows an animated image resource, played loopCount times (-1: endlessly). Before Android 9
     * the resource is shown still.
     */
    public static void startAnimation(ImageView view, int resId, int loopCount) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            view.setImageResource(resId);
            return;
        }
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(view.getResources(), resId));
            if (drawable instanceof AnimatedImageDrawable) {
                AnimatedImageDrawable animated = (AnimatedImageDrawable) drawable;
                // The repeat count is the number of plays after the first, so loopCount 3 gives 2
                // and plays three times, 1 or 0 gives 0 and plays once, and any negative value
                // loops forever.
                animated.setRepeatCount(loopCount < 0 ? AnimatedImageDrawable.REPEAT_INFINITE : Math.max(loopCount - 1, 0));
                animated.start();
            }
            // A resource that decodes to a non-animated drawable is still set, and it is shown
            // still.
            view.setImageDrawable(drawable);
        } catch (IOException e) {
            // If decoding fails, the view falls back to ordinary resource loading, so the image
            // still appears without animation.
            view.setImageResource(resId);
        }
    }

    /**
     * Only an Animatable drawable, such as the AnimatedImageDrawable set by startAnimation, is
     * stopped; any other drawable is left as it is.
     */
    public static void stopAnimation(ImageView view) {
        if (view.getDrawable() instanceof Animatable) {
            ((Animatable) view.getDrawable()).stop();
        }
    }
}
