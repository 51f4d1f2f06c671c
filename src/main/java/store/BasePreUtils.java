/*
 * Wraps SharedPreferences in static helpers addressed by preference file name. One
 * SharedPreferences and one Editor per name are cached in maps that init creates. init must run
 * before any other call, because the context and both maps start null. Each put applies its change
 * asynchronously, while clearAll commits synchronously.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class BasePreUtils {

    private static Context mContext;
    private static HashMap<String, SharedPreferences> preferencesHashMap;
    private static HashMap<String, SharedPreferences.Editor> editorHashMap;


    /**
     * Calling init again replaces both maps, dropping every cached preferences object and editor.
     */
    public static void init(Context ctx) {
        mContext = ctx;
        preferencesHashMap = new HashMap<>();
        editorHashMap = new HashMap<>();
    }

    /**
     * Removes every key in that file and writes the change before returning.
     */
    public static void clearAll(String prefName) {
        getEditor(prefName).clear().commit();
    }


    public static void putBoolean(String prefName, String key, boolean value) {
        getEditor(prefName).putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String prefName, String key, boolean defaultValue) {
        return getSp(prefName).getBoolean(key, defaultValue);
    }

    public static void putString(String prefName, String key, String value) {
        getEditor(prefName).putString(key, value).apply();
    }

    public static String getString(String prefName, String key, String defaultValue) {
        return getSp(prefName).getString(key, defaultValue);
    }

    public static void putInt(String prefName, String key, int value) {
        getEditor(prefName).putInt(key, value).apply();
    }

    public static int getInt(String prefName, String key, int defaultValue) {
        return getSp(prefName).getInt(key, defaultValue);
    }

    public static void putLong(String prefName, String key, long value) {
        getEditor(prefName).putLong(key, value).apply();
    }


    public static long getLong(String prefName, String key, long defaultV) {
        return getSp(prefName).getLong(key, defaultV);
    }

    /**
     * Opens the file in private mode on first use and memoizes it by name for later reads and for
     * getEditor.
     */
    private static SharedPreferences getSp(String prefName) {
        SharedPreferences sharedPreferences = preferencesHashMap.get(prefName);
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            preferencesHashMap.put(prefName, mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE));
        }
        return sharedPreferences;
    }

    /**
     * A single editor per file is reused for all writes. Each put applies right away, so no edits
     * wait between calls.
     */
    private static SharedPreferences.Editor getEditor(String prefName) {
        SharedPreferences.Editor editor = editorHashMap.get(prefName);
        if (editor == null) {
            editor = getSp(prefName).edit();
            editorHashMap.put(prefName, editor);
        }
        return editor;
    }
}
