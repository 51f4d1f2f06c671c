/*
 * Offers account, phone, guest, and QQ or Wechat login, each gated by the agreement or input
 * check. Third-party login runs through ShareSDK: it clears the cached authorization and requests
 * the user, and the platform reports back to this listener. On success the profile fields are
 * packed into a LoginEvent for MainSocketCenter, and guest mode is cleared. The from extra decides
 * whether closing or pressing back exits the whole app. A channel-state request can hide the guest
 * login option.
 */
package ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.renqiqu.live.R;

import event.LoginEvent;

import java.util.HashMap;

import app.network.HttpHelper;
import app.net.Logger;
import app.net.ServerUrls;

import socket.MainSocketCenter;

import ui.LoadingHelper;
import ui.global.AppConfig;
import ui.global.AppStatus;
import ui.util.ToastUtils;

/**
 * 登录
 */
public class LoginActivity extends BaseLoginAc implements PlatformActionListener {

    TextView vLoginGuest;

    /**
     * Caller-supplied origin. A value of 1 makes close and the back key exit the app instead of
     * finishing.
     */
    int from;

    /**
     * 进入登录界面
     *
     * @param activity activity
     * @param from     来源，为1时返回键退出应用
     */
    public static void start(Activity activity, int from) {
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        loginIntent.putExtra("from", from);
        activity.startActivity(loginIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getIntExtra("from", 0);
        setupLoginViews();
        checkChannelState();
    }

    private void checkChannelState() {
        //检查渠道状态
        HttpHelper.getJsonOnMain(ServerUrls.getChannelStateUrl(AppConfig.channel, AppConfig.versionName))
                .subscribe(jsonObject -> {
                    // optInt returns 0 for a missing code, so a reply without a code also hides
                    // guest login.
                    if (jsonObject.optInt("code") <= 0) {//停止渠道
                        vLoginGuest.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_login);
    }

    /**
     * 取消登录
     */
    public void close() {
        if (!checkAgreement()) {
            return;
        }
        if (from == 1) {
            AppStatus.exitApp();
        } else {
            goBack();
        }
    }

    /**
     * 登录APP账号
     */
    public void loginAccount() {
        if (!checkAgreement()) {
            return;
        }
        OtherLogin.start(this, 1);
    }

    /**
     * 游客登录
     */
    public void loginGuest() {
        if (!checkAgreement()) {
            return;
        }
        // An existing session skips the login request and goes straight to onLoginSucceeded.
        if (LoadingHelper.isLoggedIn()) {
            onLoginSucceeded();
        } else {
            LoadingHelper.login();
        }
    }

    /**
     * 登录手机号
     */
    public void loginPhone() {
        if (!checkAgreement()) {
            return;
        }
        OtherLogin.start(this, 2);
    }

    /**
     * 微信登录
     */
    public void loginWx() {
        loginThirdParty(Wechat.NAME);
    }

    /**
     * QQ登录
     */
    public void loginQQ() {
        loginThirdParty(QQ.NAME);
    }

    private void loginThirdParty(String platformName) {
        if (!checkLoginInput()) {
            return;
        }
        if (vLoading != null) {
            vLoading.setVisibility(View.VISIBLE);
        }
        Platform plat = ShareSDK.getPlatform(platformName);
        // removeAccount(true) drops any cached authorization, so every attempt authorizes again.
        // showUser(null) starts the flow, and the result arrives in onComplete, onError or
        // onCancel. Each failure path hides the loading view.
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (platform.getDb() == null) {
            Logger.debug(tag, "授权成功 plat.getDb() == null ");
            ToastUtils.showResource(R.string.authorize_fail);
            if (vLoading != null) {
                vLoading.setVisibility(View.GONE);
            }
            return;
        }
        Logger.info(tag, "授权成功 plat.getDb() != null");
        try {
            String openId = platform.getDb().getUserId();
            String unionId = platform.getDb().get("unionid");
            String token = platform.getDb().getToken();
            platform.getDb().getTokenSecret();
            String nickName = platform.getDb().getUserName();
            String avatar = platform.getDb().getUserIcon();
            String strSex = platform.getDb().getUserGender();
            // Any gender other than "m", null included, maps to 2 and is sent as the female label.
            int sex = "m".equals(strSex) ? 1 : 2;
            //typeId: 1 QQ, 3 微信
            int typeId;
            // typeId is 1 for QQ and 3 for any other platform, so loginPlatform becomes 5 or 7.
            if (platform.getName().equals(QQ.NAME)) {
                typeId = 1;
            } else {
                typeId = 3;
            }
            Logger.debug(tag, "授权成功 yes");
            AppConfig.loginPlatform = typeId + 4;
            sendLoginEvent(typeId, openId, unionId, token, nickName, avatar, sex == 1 ? "男" : "女");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showResource(R.string.authorize_fail);
            if (vLoading != null) {
                vLoading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Logger.debug(tag, "授权失败 Platform = " + platform.getName());
        Logger.debug(tag, "授权失败 i = " + i);
        Logger.debug(tag, "授权失败 onError = " + throwable.getMessage());
        ToastUtils.showResource(R.string.authorize_fail);
        if (vLoading != null) {
            vLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Logger.debug(tag, "授权取消 i：" + i);
        Logger.debug(tag, "授权取消 Platform：" + platform.getName());
        ToastUtils.showResource(R.string.authorize_cancel);
        if (vLoading != null) {
            vLoading.setVisibility(View.GONE);
        }
    }


    private void sendLoginEvent(int type, String openId, String unionId, String token, String nickName, String avatar, String gender) {
        // LoginEvent takes unionId, token and openId in a different order from this method's
        // parameters. Keep the two in step when editing.
        LoginEvent loginEvent = new LoginEvent(100, 66118,
                type, unionId, token, openId, nickName, gender, avatar);
        MainSocketCenter.get().onEvent(this, loginEvent);
        // Guest mode is cleared as soon as the event is dispatched, before any reply arrives.
        LoadingHelper.setGuestMode(false);
    }


    private void goBack() {
        finish();
    }

    private long lastBackTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With origin 1, the first back press shows a hint and records the time, and a second
        // press within 2000 ms exits. Presses at 0 and 1500 ms exit; presses at 0 and 2500 ms just
        // show the hint twice. Key repeats are ignored, and the press is consumed either way.
        if (from == 1) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                if (System.currentTimeMillis() - lastBackTime > 2000) {
                    ToastUtils.showResource(R.string.exit_again);
                    lastBackTime = System.currentTimeMillis();
                } else {
                    AppStatus.exitApp();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
