/*
 * A two-step phone login. sendCode validates the number, disables the get-code button and asks the
 * server for a code; loadData validates the number and the code and submits them. Both go through
 * sendRequest, whose flag picks the URL and tells handleResponse, on the main thread, how to treat
 * the answer. A sent code starts a 60-second countdown and a failed send re-enables the button. A
 * successful login returns an account and password, which are saved and sent as a LoginEvent to
 * MainSocketCenter.
 */
package ui.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renqiqu.live.R;

import app.net.NetworkUtils;
import app.net.ServerUrls;

import event.LoginEvent;

import http.HttpRequest;
import http.HttpRequestWrapper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import socket.MainSocketCenter;

import store.UserPreUtils;

import app.ui.PhoneValidator;

import ui.LoadingHelper;
import ui.base.CallbackBindFragment;
import ui.global.AppConfig;
import ui.util.ToastUtils;

public class PhoneLoginF extends CallbackBindFragment {

    EditText vPhone, vCode;
    TextView vGetCode;

    /**
     * Null while no countdown runs; cancelCountDown stops it and clears the field.
     */
    CountDownTimer countDownTimer;

    String countryCode = "+86";
    String phone = "";

    @Override
    protected void initViews(View view) {
        // The watcher sits on the code field, but it also checks the phone field.
        vCode.addTextChangedListener(new PhoneTextWatcher(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_login_phone;
    }

    //校验输入的电话
    private boolean validatePhone() {

        // The trimmed number is stored in phone, which sendCode and loadData pass on to
        // sendRequest.
        phone = vPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showResource(R.string.login_phone_hint);
            return false;
        }

        //校验输入的电话
        if (!PhoneValidator.isMobileNumber(phone)) {
            ToastUtils.showResource(R.string.login_fail_phone);
            return false;
        }
        // On success, focus moves on to the code field.
        vCode.requestFocus();
        return true;
    }

    //校验输入的验证码
    private boolean validateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showResource(R.string.login_code_hint);
            return false;
        }

        // The code must be digits only and at most 8 characters. For example, "123456" passes,
        // while "12a4" and "123456789" fail.
        if (!TextUtils.isDigitsOnly(code) || code.length() > 8) {
            ToastUtils.showResource(R.string.login_fail_code);
            return false;
        }
        return true;
    }

    //恢复获取验证码按钮
    final void resetCodeButton() {
        // unbind sets vGetCode to null, so a response that arrives after that skips the reset.
        if (vGetCode != null) {
            vGetCode.setEnabled(true);
            vGetCode.setBackgroundResource(R.drawable.shape_red_btn2);
            vGetCode.setText(R.string.login_get_code1);
        }
    }

    //取消验证时间
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //发送验证码操作
    public void sendCode() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (validatePhone()) {
            vGetCode.setEnabled(false);
            vGetCode.setBackgroundResource(R.drawable.shape_gray_btn3);
            sendRequest(true, phone, "");
        }
    }

    // 提交被服务器的校验码和电话提交
    @Override
    public void loadData() {
        // The first check returns silently; the second, which takes a context, shows the
        // no-network toast.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showResource(R.string.notNetworking);
            return;
        }

        if (!validatePhone()) {
            return;
        }

        String code = vCode.getText().toString().trim();
        if (validateCode(code)) {
            sendRequest(false, phone, code);
        }
    }

    // 开启一个倒计时
    public void startCountDown(long millisInFuture, long countDownInterval) {
        countDownTimer = new CodeCountDownTimer(this, millisInFuture, countDownInterval);
        countDownTimer.start();
    }

    // 请求发送验证码或用验证码登录
    private void sendRequest(boolean sendCode, String phone, String code) {

        // Both URLs get the same parameters; for a code request, Code is the empty string.
        HttpRequest request = HttpRequest.create(ServerUrls.getTelephoneLoginUrl(sendCode), new Object[0]);
        request.addParam("telephone", phone);
        request.addParam("package", AppConfig.packageName);
        request.addParam("version", AppConfig.versionCode);
        request.addParam("ios_android", "android");
        request.addParam("Code", code);
        ((HttpRequestWrapper) request).asJSONObject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleResponse(sendCode, result.optInt("code") > 0, result.optJSONObject("data")),
                        error -> handleResponse(sendCode, false, null));
    }

    // 处理请求结果，登录成功时保存用户账户和密码
    private void handleResponse(boolean sendCode, boolean success, JSONObject dataObject) {
        if (sendCode) {
            if (success) {
                // 60 000 ms in steps of 1 000 ms, which gives CodeCountDownTimer 60 ticks.
                startCountDown(60 * 1000, 1000);
            } else {
                resetCodeButton();
            }
        } else {
            if (success && dataObject != null) {
                LoadingHelper.setGuestMode(false);
                //拿到账号和密码
                String account = dataObject.optString("userid");
                String password = dataObject.optString("pwd");
                // optString returns "" for a missing key, so a response without userid or pwd
                // shows login_fail1 and saves nothing.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    ToastUtils.showResource(R.string.login_fail1);
                    return;
                }
                UserPreUtils.setAccount(account);
                UserPreUtils.setUserPws(password);
                //登录操作
                LoginEvent event = new LoginEvent(100, 66118, 0, account, password);
                MainSocketCenter.get().onEvent(getActivity(), event);
            } else {
                ToastUtils.showResource(R.string.login_fail);
            }
        }
    }
}
