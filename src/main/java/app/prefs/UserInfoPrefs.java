/*
 * Keeps the user's detail info in memory, backed by JSON under one key in the "USER" preferences
 * file. The first read loads and parses the stored JSON, setUserInfo updates both the cache and
 * the file, and clearUserInfo empties both.
 */
package app.prefs;

import android.content.Context;

import entity.UserDetailInfo;

import rxhttp.wrapper.utils.GsonUtil;

import ui.global.AppStatus;

public class UserInfoPrefs extends SharedPrefUtils {

    private static UserDetailInfo userInfoCache;

    public static UserDetailInfo getUserInfo() {
        if (userInfoCache == null) {
            String spString = getString(AppStatus.instance, "USER", "detailMyInfoSpUtil", null);
            userInfoCache = GsonUtil.fromJson(spString, UserDetailInfo.class);
        }
        UserDetailInfo userInfo = userInfoCache;
        // Never returns null. When nothing is stored, it returns a new empty object that is not
        // cached, so the next call tries loading again.
        return userInfo == null ? new UserDetailInfo() : userInfo;
    }

    public static void setUserInfo(UserDetailInfo userInfo) {
        userInfoCache = userInfo;
        putString2(AppStatus.instance, "USER", "detailMyInfoSpUtil", GsonUtil.toJson(userInfo));
    }

    public static void clearUserInfo(Context context) {
        userInfoCache = null;
        clearFile(context, "USER");
    }
}
