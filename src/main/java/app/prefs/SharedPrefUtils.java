/*
 * Provides static helpers over Android SharedPreferences. Each helper opens the named file in
 * MODE_PRIVATE and then either reads one key with a default or writes one key. Float helpers that
 * take no file name use the "config" file.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {
  /**
   * This is the file used by putFloat2 and by the getFloat overload that takes no file name.
   */
  private static String defaultFileName = "config";

  public static boolean getBoolean(Context context,String fileName, String name, boolean defaultValue) {
    SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    return prefs.getBoolean(name, defaultValue);
  }

  public static void putString2(Context context, String fileName,String key, String value) {
    SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    // apply makes the new value visible to reads at once but writes it to disk asynchronously, so
    // a crash right after the call can lose it.
    prefs.edit().putString(key, value).apply();
  }
  public static void putBoolean2(Context context, String fileName,String key, Boolean value) {
    SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    // SharedPreferences stores a primitive here, so a null value throws a NullPointerException
    // when it is unboxed.
    prefs.edit().putBoolean(key, value).apply();
  }

  public static void putFloat2(Context context,String key, float value) {
    putFloat3(context,defaultFileName,key, value);
  }
  public static void putFloat3(Context context, String fileName,String key, float value) {
    SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    prefs.edit().putFloat(key, value).apply();
  }

  public static String getString(Context context,String fileName,String key, String defValue) {
    SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    return prefs.getString(key, defValue);
  }

  public static float getFloat(Context context, String key, float defValue) {
    return getFloat(context,defaultFileName,key,defValue);
  }

  public static float getFloat(Context context, String fileName, String key, float defValue) {
    SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    return prefs.getFloat(key, defValue);
  }

  public static void clearFile(Context context, String fileName) {
    // A null file name does nothing. Otherwise the clear below removes every key in that file.
    if (fileName == null) return;
    SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    prefs.edit().clear().apply();
  }

}
