/*
 * Shared base for login screens: it holds the protocol checkbox, protocol links, loading bar and
 * server label that BaseLoginAc_ViewBinding fills, and it gates a login attempt. Subclasses call
 * setupLoginViews after binding. Login results arrive as MainEvent on the main thread: action
 * 66119 carries a result code, and 202 is treated as success. On success the user goes back to an
 * open room when tryResumeRoom allows it; otherwise HomeActivity is started.
 */
package ui.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renqiqu.live.R;

import event.LoginEvent;
import event.MainEvent;

import app.net.Logger;
import app.net.NetworkStateLiveData;
import app.net.NetworkUtils;

import app.gift.ProtocolNavigator;
import app.prefs.PrivacyStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import socket.MainSocketCenter;

import store.RoomConfig;

import ui.LoadingHelper;
import ui.base.BaseEventBusActivity;
import ui.global.AppStatus;
import ui.util.ToastUtils;

public abstract class BaseLoginAc extends BaseEventBusActivity {
    CheckBox checkProtocol;
    TextView vUserPro;
    TextView vPrivatePro;
    ProgressBar vLoading;
    TextView serverState;

    /**
     * Checks run in order and stop at the first failure, with a toast: click interval, network,
     * then the agreement box. When PrivacyStore has no consent recorded, the SDKs are still
     * initialized here before returning true, without setting the flag.
     */
    boolean checkLoginInput() {
        if (!checkClickInterval())
            return false;

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showResource(R.string.notNetworking);
            return false;
        }

        if (!checkProtocol.isChecked()) {
            ToastUtils.showResource(R.string.protocol_not_agree);
            return false;
        }

        if (!PrivacyStore.agreed) {
            AppStatus.initSdks();
        }
        return true;
    }

    /**
     * Goes back to the open room only when the user is no longer a guest, login was asked for from
     * the room and room id and live info are both set. Otherwise the caller opens the home screen.
     */
    private boolean tryResumeRoom() {
        // roomId must be positive and liveInfo non-null, so a room with id 0 is never resumed.
        // LoadingHelper is cleared only on this path, and returning true starts no activity.
        if (!LoadingHelper.isGuestMode() && LoadingHelper.loginRequired
                && RoomConfig.roomIsOpen && RoomConfig.roomId > 0 && RoomConfig.liveInfo != null) {
            LoadingHelper.clear();
            hideKeyboard();
            return true;
        }

        return false;
    }

    /**
     * The bound views must already be set, since checkProtocol, both links and serverState are
     * used here.
     */
    protected void setupLoginViews() {
        checkProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ticking the box records consent and starts the SDKs only the first time; unticking
            // changes nothing stored.
            if (isChecked && !PrivacyStore.agreed) {
                //同意协议，立即初始化SDK
                PrivacyStore.setAgreed(true);
                AppStatus.initSdks();
            }
        });
        underlineViews(vUserPro, vPrivatePro);
        refreshServerState();

        // The observer follows this activity's lifecycle. State -1 only shows a toast; the actual
        // login gate is checkLoginInput.
        NetworkStateLiveData.getInstance(this).observe(this, state -> {
            Logger.info(tag, "netState: " + state);
            if (state.state == -1)
                ToastUtils.showResource(R.string.notNetworking);
        });
    }

    private void underlineViews(TextView... views) {
        for (TextView tv : views) {
            SpannableString spanString = new SpannableString(tv.getText());
            // The span covers the whole text, from 0 to its length.
            spanString.setSpan(new UnderlineSpan(), 0, tv.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spanString);
        }
    }

    void refreshServerState() {
        serverState.setText(MainSocketCenter.get().getServerIp3Text());
    }

    public void clickProtocol(View view) {
        if (!checkClickInterval())
            return;
        // Any view other than the user-protocol link opens type 2, which is the privacy link in
        // the binding.
        int type = view.getId() == R.id.tv_user_protocol ? 1 : 2;
        ProtocolNavigator.openProtocolPage(this, type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainEvent event) {
        if (event == null)
            return;

        switch (event.action) {
            case 66119: {
                // The loading bar is hidden whatever the outcome, and MainSocketCenter sees the
                // event before this screen reacts to it.
                if (vLoading != null)
                    vLoading.setVisibility(View.GONE);

                MainSocketCenter.get().onEvent(this, event);

                if (event.result == 1) {
                    //登录成功
                    onLoginSucceeded();
                } else {
                    // Any 66119 event whose result is not 1 must be a LoginEvent, or this cast
                    // throws ClassCastException.
                    LoginEvent loginEvent = (LoginEvent) event;
                    // A string resource id takes priority over the free-text reason. When neither
                    // is set, no toast is shown.
                    if (loginEvent.errorReasonStringIds != 0)
                        ToastUtils.showResource(loginEvent.errorReasonStringIds);
                    else if (!TextUtils.isEmpty(loginEvent.errorReason))
                        ToastUtils.show(loginEvent.errorReason);

                    // After a failure the label is refreshed so it shows MainSocketCenter's
                    // current server text.
                    refreshServerState();
                }
                break;
            }
            case 202:
                onLoginSucceeded();
                break;
        }
    }

    /**
     * Checks the agreement only, without the throttling, network check or SDK setup that
     * checkLoginInput does.
     */
    boolean checkAgreement() {
        if (!checkProtocol.isChecked()) {
            ToastUtils.showResource(R.string.protocol_not_agree);
            return false;
        }
        return true;
    }

    protected void onLoginSucceeded() {
        if (!tryResumeRoom()) {
            startActivity(new Intent(this, HomeActivity.class));
            hideKeyboard();
        }
    }
}
