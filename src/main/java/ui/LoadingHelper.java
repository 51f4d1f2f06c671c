/*
 * Static login state. Guest mode is read from preferences when the class loads and written back on
 * every change, next to the last account, the password and a flag for whether login should lead
 * home. Guest login fetches credentials from the server, stores them, marks guest mode and passes
 * a login event to the main socket center. openLogin starts the login screen and records the flag,
 * and clear resets all of this.
 */
package ui;

import android.content.Context;
import android.content.Intent;

import event.LoginEvent;

import app.network.HttpHelper;

import app.net.EmptyUtils;
import app.net.ServerUrls;

import socket.MainSocketCenter;

import store.BasePreUtils;
import store.MyInfo;
import store.RoomConfig;
import store.UserPreUtils;

import ui.activity.LoginActivity;

public class LoadingHelper {
    private static boolean guestMode = BasePreUtils.getBoolean("GuestMode", "isGuest", false);
    public static String account;
    public static String password;
    public static boolean loginRequired;
    public static boolean isOpen;

    public static void setGuestMode(boolean guestMode) {
        LoadingHelper.guestMode = guestMode;
        BasePreUtils.putBoolean("GuestMode", "isGuest", LoadingHelper.guestMode);
    }

    public static void clear() {
        setGuestMode(false);
        account = null;
        password = null;
        loginRequired = false;
    }


    public static void loginWithSavedAccount() {
        // If the request fails, the error handler does nothing, so no state changes.
        HttpHelper.getJson(ServerUrls.getGuestLoginUrl()).subscribe(root -> {
            account = root.optString("id");
            password = root.optString("pass");
            MyInfo.get().nickName = account;
            setGuestMode(true);
            UserPreUtils.setAccount(account);
            UserPreUtils.setUserPws(password);
            LoginEvent event = new LoginEvent(100, 66118, 0, account, password);
            MainSocketCenter.get().onEvent(null, event);
        }, throwable -> {
        });
    }


    public static boolean isGuestMode() {
        return guestMode;
    }

    public static boolean isLoggedIn() {
        // True only when guest mode is on and a token is stored; a non-guest session returns false
        // here.
        return isGuestMode() && EmptyUtils.isNotEmpty(UserPreUtils.getToken());
    }

    public static boolean isInRoom() {
        // Needs both the open flag and a positive id; an id of zero or below counts as not in a
        // room.
        return RoomConfig.roomIsOpen && RoomConfig.roomId > 0;
    }

    public static void login() {
        loginWithSavedAccount();
    }

    public static void openLogin(boolean jumpHome, Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
        // Set even when context is null and no screen is started.
        loginRequired = jumpHome;
    }

}
