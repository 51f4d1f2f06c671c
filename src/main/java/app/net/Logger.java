/*
 * Sends log calls to android.util.Log at the verbose, debug, info, warn and error levels. Each
 * named alias delegates to d, i or e. The overloads without a tag use the fixed tag "Logger".
 */
package app.net;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; the short and long names of each level log the same way.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void v(String tag, String msg) {
        // String.valueOf passes a null message on as the text "null", and the other levels do the
        // same.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    /**
     * The tagless overloads log at info level under TAG.
     */
    public static void log(String msg) {
        i(TAG, msg);
    }

    public static void print(String msg) {
        i(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(Throwable t) {
        // Passing the throwable as the third argument logs its stack trace, while the message is
        // its toString.
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void printError(Throwable t) {
        error(t);
    }

    public static void printException(Throwable t) {
        error(t);
    }

    public static void logException(Throwable t) {
        error(t);
    }
}
