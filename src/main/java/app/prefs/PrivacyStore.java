package app.prefs;

import ui.global.AppStatus;

public class PrivacyStore extends SharedPrefUtils {

    public static boolean privateEnabled = false;

    public static boolean isPrivate() {
        return getBoolean(AppStatus.instance, "Permission", "Private", false);
    }

    public static void setPrivate(boolean isOpen) {
        putBoolean2(AppStatus.instance, "Permission", "Private", isOpen);
    }

}
