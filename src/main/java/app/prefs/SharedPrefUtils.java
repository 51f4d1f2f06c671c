package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {
  private static String defaultFileName = "config";

  private static SharedPreferences prefs;

  public static boolean getBoolean(Context context,String fileName, String name, boolean defaultValue) {
    prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    return prefs.getBoolean(name, defaultValue);
  }

  public static void putString2(Context context, String fileName,String key, String value) {
    prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    prefs.edit().putString(key, value).apply();
  }
  public static void putBoolean2(Context context, String fileName,String key, Boolean value) {
    prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    prefs.edit().putBoolean(key, value).apply();
  }

  public static void putFloat2(Context context,String key, float value) {
    putFloat3(context,defaultFileName,key, value);
  }
  public static void putFloat3(Context context, String fileName,String key, float value) {
    prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    prefs.edit().putFloat(key, value).apply();
  }

  public static String getString(Context context,String fileName,String key, String defValue) {
    prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    return prefs.getString(key, defValue);
  }

  public static float getFloat(Context context, String key, float defValue) {
    return getFloat(context,defaultFileName,key,defValue);
  }

  public static float getFloat(Context context, String fileName, String key, float defValue) {
    prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    return prefs.getFloat(key, defValue);
  }

  public static void clearFile(Context context, String fileName) {
    if (fileName == null) return;
    // always open the requested file so the cached one of another file is not cleared
    prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    prefs.edit().clear().apply();
  }

}
