/*
 * Stores and reads strings in the preference file named by AppConfig.prefsName, delegating to
 * BasePreUtils, so BasePreUtils.init must have run first.
 */
package store;

import ui.global.AppConfig;

public class DataPreUtils {

    private static final String DATA_PRE_NAME = AppConfig.prefsName;


    public static void commitStringPref(String key, String value) {
        BasePreUtils.putString(DATA_PRE_NAME, key, value);
    }


    public static String getPrefStringValue(String key, String defaultValue) {
        return BasePreUtils.getString(DATA_PRE_NAME, key, defaultValue);
    }

}
