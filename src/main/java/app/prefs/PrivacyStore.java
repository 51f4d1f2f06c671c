/*
 * Stores the privacy-consent flag under key "Private" in the "Permission" preferences file.
 * setAgreed also copies the flag into the static agreed field, while isAgreed always reads the
 * file.
 */
package app.prefs;

import ui.global.AppStatus;

public class PrivacyStore extends SharedPrefUtils {

    public static boolean agreed = false;
    public static boolean sdkInitialized = false;

    public static boolean isAgreed() {
        return getBoolean(AppStatus.instance, "Permission", "Private", false);
    }

    public static void setAgreed(boolean isOpen) {
        agreed = isOpen;
        putBoolean2(AppStatus.instance, "Permission", "Private", isOpen);
    }

}
