/*
 * Provides the device model name and the Android ID, keeping the ID in a static field after the
 * first non-empty read.
 */
package app.ui;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.net.Logger;

public class DeviceUtils {

    static String androidId;

    public static String getDeviceModel() {
        return android.os.Build.MODEL.trim();
    }

    public static String getDeviceId(Context context) {
        try {
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
            androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            Logger.log("deviceId androidId: " + androidId);
            return androidId;
        } catch (Exception e) {
        }
        // Reached only when reading the setting throws. A null result from the resolver is
        // returned as null, not replaced by this placeholder.
        return "000000000000000";
    }
}
