/*
 * Keeps the logged-in user's account, password, token, ids and a few flags, each in a static field
 * backed by BasePreUtils storage under one preference name. Setters write both the field and
 * storage. Most getters read storage only while the field is empty, so after the first read the
 * value is served from memory. getIMToken and getKey build encoded strings from these values.
 * clearUser drops the fields and the whole preference group.
 */
package store;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.net.URLEncoder;

import app.net.CryptoUtil;
import app.net.Logger;

import ui.global.AppConfig;

/*
 * @Description 用户信息缓存
 */
public class UserPreUtils {

    /**
     * Preference group name shared by every key read or written here.
     */
    private static final String USER_PRE_NAME = "happy_user";

    private static String account;

    private static String pws;

    /**
     * Starts as an empty string, so getToken loads it from storage on first use.
     */
    private static String token = "";

    private static String userId;

    private static String userIdxPlat;

    public static void init(Context context) {
        BasePreUtils.init(context);
    }

    public static void saveLoginInfo(String account, String password, String token) {
        setAccount(account);
        setUserPws(password);
        setToken(token);
    }

    public static long getTeenUseTime() {
        return BasePreUtils.getLong(USER_PRE_NAME, "teen_use_time", 0);
    }

    public static void saveTeenUseTime(long teenUseTime) {
        BasePreUtils.putLong(USER_PRE_NAME, "teen_use_time", teenUseTime);
    }

    public static void setAccount(String account) {
        UserPreUtils.account = account;
        BasePreUtils.putString(USER_PRE_NAME, "login_account", account);
    }

    public static void setUserPws(String pws) {
        UserPreUtils.pws = pws;
        BasePreUtils.putString(USER_PRE_NAME, "login_password", pws);
    }

    public static void setToken(String token) {
        UserPreUtils.token = token;
        BasePreUtils.putString(USER_PRE_NAME, "login_token", token);
    }

    public static String getAccount() {
        // A stored empty string also counts as missing, so each later call reads storage again.
        if (TextUtils.isEmpty(account))
            account = BasePreUtils.getString(USER_PRE_NAME, "login_account", "");

        return account;
    }


    public static int getMyId() {
        // With nothing stored, getUserId yields "-1" and this returns -1; a non-numeric stored id
        // makes parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(userId)) getUserId();
        return Integer.parseInt(userId);
    }



    /**
     * @Desction 获取加密后的 时间戳_用户id_服务器登录的token
     */
    public static String getIMToken() {
        if (TextUtils.isEmpty(token)) {
            getToken();
        }
        try {

            // Example: time 1000, user id 42 and token abc give "1000_42_abc" before it is passed
            // to encrypt3DES and encodeBase64.
            String union = System.currentTimeMillis() + "_" + getUserId() + "_" + getToken();
            String key = new String(CryptoUtil.encodeBase64(CryptoUtil.encrypt3DES(union)));
            return key;
        } catch (Exception e) {
            Logger.error(e);
        }
        // Reached only when an exception was caught, so the plain token is returned instead of the
        // encoded string.
        return token;
    }

    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = BasePreUtils.getString(USER_PRE_NAME, "login_token", "");
        }
        return token;
    }

    public static String getUserIdxPlat() {
        if (TextUtils.isEmpty(userIdxPlat)) {
            // Defaults to "-1" when nothing is stored.
            userIdxPlat = BasePreUtils.getString(USER_PRE_NAME, "userIdxPlat", "-1");
        }
        return userIdxPlat;
    }

    public static void setUserIdPlat(String userIdPlat) {
        UserPreUtils.userIdxPlat = userIdPlat;
        BasePreUtils.putString(USER_PRE_NAME, "userIdxPlat", userIdPlat);

    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = BasePreUtils.getString(USER_PRE_NAME, "idx", "-1");
        }
        return userId;
    }

    public static void setUserId(String userId)
    {
        UserPreUtils.userId = userId;
        BasePreUtils.putString(USER_PRE_NAME, "idx", userId);
    }

    public static String getUserPws() {
        // The stored password is returned without being kept in the field, so every call reads
        // storage while pws is empty.
        if (TextUtils.isEmpty(pws)) {
            return BasePreUtils.getString(USER_PRE_NAME, "login_password", "");
        }

        return pws;
    }


    public static void clearUser() {
        account = null;
        pws = null;
        // Null rather than the initial empty string; getToken still reloads, because
        // TextUtils.isEmpty treats null as empty.
        token = null;
        userId = null;
        userIdxPlat = null;
        // Also erases non-login values kept in the same group, such as teen_use_time, the rank and
        // hide flags and cached live keys.
        BasePreUtils.clearAll(USER_PRE_NAME);
    }

    /**
     * 按当前用户 id 保存 key，uid 参数未使用
     */
    public static void saveKey(String uid, String key) {
        BasePreUtils.putString(USER_PRE_NAME, "live_key" + getUserId(), key);
    }

    public static boolean getRankBottomHide()
    {
        // True only if the stored time falls on today; the default of 1 millisecond is never
        // today, so this reads false until setRankBottomHide runs.
        return DateUtils.isToday(BasePreUtils.getLong(USER_PRE_NAME, "rank_hide", 1));
    }

    public static void setRankBottomHide()
    {
        BasePreUtils.putLong(USER_PRE_NAME, "rank_hide", System.currentTimeMillis());
    }

    public static void setHide(boolean isHide)
    {
        BasePreUtils.putBoolean(USER_PRE_NAME, "hide", isHide);
    }

    public static boolean getHide()
    {
        return BasePreUtils.getBoolean(USER_PRE_NAME, "hide", false);
    }

    /**
     * 读取缓存的直播 key，没有则用用户信息拼接、加密生成并缓存
     */
    public static String getKey() {
        // The stored key name includes the current user id, so each user id has its own cached
        // key.
        String str = BasePreUtils.getString(USER_PRE_NAME, "live_key" + getUserId(), "");
        if (TextUtils.isEmpty(str)) {
            // Joins id, account, platform id, signKey, the current time, the account again, the
            // password digest, the constant 7 and versionCode; signKey follows the platform id
            // with no separator.
            str = getUserId() + "_" + getAccount() + "_" + getUserIdxPlat() +
                    AppConfig.signKey + "_" + System.currentTimeMillis() + "_" + getAccount() + "_" + CryptoUtil.digestHex(getUserPws()) + "_" + 7 + "_" + AppConfig.versionCode;
            try {

                byte[] unencrypt = CryptoUtil.encryptDES(str);
                str = new String(CryptoUtil.encodeBase64(unencrypt));
                // Newlines in the Base64 text are removed before URL encoding so the value stays
                // on one line.
                str = str.replace("\n", "");
                str = URLEncoder.encode(str, "UTF-8");

                // Reached only when every encoding step succeeded, so a partly encoded value is
                // never cached.
                saveKey(userId, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // If a step threw, str holds the output of the last step that finished and is returned
        // without being cached.
        return str;
    }


}
