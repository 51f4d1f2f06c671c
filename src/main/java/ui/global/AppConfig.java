package ui.global;

import android.text.TextUtils;

import store.BasePreUtils;

import app.net.NetworkUtils;

/**
 * Process-wide settings filled in at startup; most are mutable statics.
 */
public class AppConfig {
    public static String signKey = "YOUR_SIGN_KEY";
    public static String appName = "";
    public static String packageName = "";
    public static String versionName;
    public static int versionCode;
    public static String channel = "90509"; //渠道号
    public static int pageSize = 100;
    public static int screenWidth;
    public static int screenHeight;
    public static int densityDpi;
    /**
     * Fixed when the class loads, so isDebug must be set beforehand or the release preference file
     * is used.
     */
    public static final String prefsName = AppStatus.isDebug ? "data_test" : "data";
    public static long launchTime;
    public static boolean isFirstRun = false;
    public static boolean isNewDay = false; //是否隔天第一次启动?
    public static boolean isNewInstall;
    public static boolean isWriteLog = false; //是否写日志
    public static boolean isAppForeground = false;
    public static boolean isDebugLogEnabled = false;
    public static String deviceId;
    public static String userId = "";
    public static String appId = "YOUR_APP_ID";
    public static int apiLevel = 1;
    public static int loginType = 1;
    public static int themeId = 1;

    public static String token = "";

    public static boolean testFlag;

    public static boolean isUpdateChecked = false;

    /** Kept by NetworkStateLiveData; assumed connected until it reports otherwise. */
    public static boolean isNetConnected = true;
    /** This build has its own app name, so server texts naming the former brand show appName instead. */
    public static boolean isRebranded = true;

    public static boolean loggedIn;
    /** The user may go invisible in rooms (login reply AllData.Hide). */
    public static boolean hide;
    /** Set when a share link carried a room (RoomConfig.roomId) that HomeActivity should enter. */
    public static boolean needJoinRoom;
    /** Sender whose conversation is open, 0 for none. */
    public static int currentFromId;
    public static int loginPlatform;
    /** Carrier guessed from the config's HostCheack (BaseConfig.getSPInfo). */
    public static int spInfo;
    /** Protocol version and reserve code sent in the socket's verify, login and enter-room packets. */
    public static int socketVersion;
    public static int reserveCode;

    public static void loadWriteLogFlag() {
        isWriteLog = BasePreUtils.getBoolean(AppConfig.prefsName, "writeLog", false);
    }

    /**
     * 隔天启动时需要做一次操作
     */
    public static void checkNewDay() {
        String today = NetworkUtils.getToday();
        String lastDay = BasePreUtils.getString(AppConfig.prefsName, "day", "");
        // No stored day means first launch ever, which also counts as a new day.
        if (TextUtils.isEmpty(lastDay)) {
            isFirstRun = true;
            isNewDay = true;
            BasePreUtils.putString(AppConfig.prefsName, "day", today);
        } else {
            // Compares date strings from NetworkUtils, so any change in format reads as a new day.
            if (!lastDay.equals(today)) {
                isNewDay = true;
                BasePreUtils.putString(AppConfig.prefsName, "day", today);
            }
        }
    }
}
