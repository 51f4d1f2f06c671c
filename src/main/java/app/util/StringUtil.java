package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class StringUtil {

    /**
     * Copies text to the clipboard; true when it was copied.
     */
    public static boolean isSame(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return false;
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }
}
