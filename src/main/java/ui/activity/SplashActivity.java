/*
 * Launch screen that fades in a cover image, warns when the network is down, and starts IP
 * resolution in MainSocketCenter. It then waits for events to choose between the login screen and
 * the home screen. Every navigation goes through navigateNext, which starts the next screen and
 * finishes this one.
 */
package ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import androidx.core.app.ActivityCompat;

import com.renqiqu.live.R;

import event.LoginEvent;
import event.MainEvent;

import app.net.Logger;
import app.net.NetworkStateLiveData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import socket.MainSocketCenter;

import ui.base.BaseEventBusActivity;
import ui.util.ToastUtils;

/**
 * 启动页(开屏页)
 */
public class SplashActivity extends BaseEventBusActivity {

    @Override
    public void setTheme(int resid) {
        // Ignores the requested resource and always applies the startup theme.
        super.setTheme(R.style.startTheme);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSplash();
    }

    private void initSplash() {
        // Fullscreen is set before the animation starts. startCoverAnimation looks up the cover
        // view, so the layout from initData must already be in place.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startCoverAnimation();

        //监听网络状态
        NetworkStateLiveData.getInstance(this).observe(this, netState -> {
            Logger.info(tag, "netState: " + netState);
            // A state of -1 only shows the no-network toast and does not navigate.
            if (netState.state == -1) {
                ToastUtils.showResource(R.string.notNetworking);
            }
        });
        MainSocketCenter.get().parseIp(this);
    }

    private void startCoverAnimation() {
        // Fades the cover from fully transparent to opaque over 500 ms and keeps the final frame.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new CoverAnimationListener(this));
        findViewById(R.id.cover).startAnimation(animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainEvent event) {
        // Events are delivered on the main thread, so the toasts and screen starts below run on
        // the UI thread. A null event is ignored.
        if (event == null) return;
        switch (event.action) {
            case 201:
                navigateNext(true);
                break;
            case 202:
                navigateNext(false);
                break;
            case 66119:
            case 15728642:
                // These two actions go to the socket center first. Result 1 goes home. Any other
                // result is handled as a LoginEvent: it shows the event's string resource if set,
                // otherwise its text reason, and then goes to login.
                MainSocketCenter.get().onEvent(this, event);
                if (event.result == 1) {
                    navigateNext(false);
                } else {
                    LoginEvent other = (LoginEvent) event;
                    if (other.errorReasonStringIds != 0) {
                        ToastUtils.showResource(other.errorReasonStringIds);
                    } else if (!TextUtils.isEmpty(other.errorReason)) {
                        ToastUtils.show(other.errorReason);
                    }
                    navigateNext(true);
                }
                break;
            default:
                MainSocketCenter.get().onEvent(this, event);
                break;
        }
    }

    public void navigateNext(boolean isLogin) {
        if (isLogin) {
            LoginActivity.start(this, 1);
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
        ActivityCompat.finishAfterTransition(this);
    }
}
