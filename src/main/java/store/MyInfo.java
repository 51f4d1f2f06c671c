/*
 * Keeps the current user's details as a lazily created singleton subclass of UserDetailInfo and
 * refreshes it from the server.
 */
package store;

import entity.UserDetailInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import http.HttpRequest;
import app.net.EmptyUtils;
import app.net.ServerUrls;
import app.prefs.UserInfoPrefs;

public class MyInfo extends UserDetailInfo {

    public static MyInfo instance;

    /**
     * The first call creates an empty instance; updateMyInfo later swaps in a new object.
     */
    public static MyInfo get() {
        if (instance == null) {
            instance = new MyInfo();
        }
        return instance;
    }

    private MyInfo() {
    }


    /**
     * Fetches the user given by UserPreUtils.getUserId() and handles the result on the main
     * thread. A non-empty result replaces instance with a new object, so references from earlier
     * get() calls keep old data; it is then saved through UserInfoPrefs before success is called.
     * An empty result triggers neither callback, and an error triggers only onfail.
     */
    public void updateMyInfo(MyInfoUpdate update) {
        HttpRequest.create(ServerUrls.getUserUrl(UserPreUtils.getUserId()))
                .asClass(MyInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    if (EmptyUtils.isNotEmpty(userInfo)) {
                        MyInfo.instance = userInfo;
                        UserInfoPrefs.setUserInfo(userInfo);
                        if (update != null) {
                            update.success();
                        }
                    }
                }, throwable -> {
                    if (update != null) {
                        update.onfail();
                    }
                });

    }

    /**
     * onfail defaults to doing nothing, so callers need only implement success.
     */
    public interface MyInfoUpdate {
        void success();

        default void onfail() {
        }
    }
}
