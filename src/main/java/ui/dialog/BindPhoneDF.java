/*
 * Dialog for binding a phone number with a verification code fetched from the server. getCode
 * checks the phone, disables the send button and requests a code; on success GetCodeCountDown
 * counts down 60 seconds on the button and then re-enables it. bind checks phone and code, calls
 * the bind URL, and on success posts PhoneEvent, shows BindPhoneSuccessDF and dismisses itself.
 * Views and click handlers are wired by BindPhoneDF_ViewBinding.
 */
package ui.dialog;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renqiqu.live.R;

import app.ui.PhoneValidator;
import ui.util.DisplayUtils;
import app.net.NetworkUtils;
import app.net.ServerUrls;
import app.network.HttpHelper;

import event.PhoneEvent;

import org.greenrobot.eventbus.EventBus;

import ui.base.BaseBindDialogFragment;
import ui.util.ToastUtils;

/**
 * 绑定手机号Dialog
 *
 */
public class BindPhoneDF extends BaseBindDialogFragment {


    EditText vPhoneInput;
    EditText vCodeInput;
    TextView vGetCode;

    /**
     * Last trimmed inputs; checkPhone and bind set them just before they go into request URLs.
     */
    String phone, code;
    /**
     * Null when no countdown is running; set by startCountDown and cleared by cancelCountDown.
     */
    CountDownTimer countDownTimer;

    private boolean checkPhone() {
        // Sets the phone field as a side effect, which bind and getCode then put into their URLs.
        phone = vPhoneInput.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showResource(R.string.login_phone_hint);
            return false;
        } else if (!PhoneValidator.isMobileNumber(phone)) {
            ToastUtils.showResource(R.string.login_fail_phone);
            return false;
        }
        return true;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Base-class fields set after its initViews: 270dp wide and centred.
        width = DisplayUtils.dipToPxSystem(270);
        gravity = Gravity.CENTER;
    }

    public void bind() {
        // Two network checks: the first, without a context, returns silently; only the second,
        // using the activity, shows a no-network toast.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showResource(R.string.notNetworking);
            return;
        }
        if (!checkPhone()) {
            return;
        }

        code = vCodeInput.getText().toString().trim();
        if (checkCode(code)) {
            HttpHelper.getJsonOnMain(ServerUrls.getBindPhoneByCodeUrl(phone, code))
                    .subscribe(object -> {
                        // A positive integer "code" in the JSON means success; zero, a negative
                        // value or a null response shows the bind-failed toast, and errors only
                        // print a stack trace.
                        if (object != null && object.getInt("code") > 0) {
                            EventBus.getDefault().post(new PhoneEvent());
                            BindPhoneSuccessDF bindPhoneSuccessDF = new BindPhoneSuccessDF();
                            // The success dialog is shown on the parent fragment manager before
                            // this dialog is dismissed.
                            bindPhoneSuccessDF.show(getParentFragmentManager());
                            dismiss();
                        } else {
                            ToastUtils.showResource(R.string.login_bind_fail1);
                        }
                    }, Throwable::printStackTrace);
        }
    }

    public void close() {
        dismiss();
    }

    public void getCode() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showResource(R.string.notNetworking);
            return;
        }
        if (checkPhone()) {
            // Disabled before the request, so further taps cannot send another request while this
            // one is pending.
            vGetCode.setEnabled(false);
            vGetCode.setBackgroundResource(R.drawable.shape_gray_btn3);
            HttpHelper.getJsonOnMain(ServerUrls.getBindPhoneCodeUrl(phone))
                    .subscribe(object -> {
                        if (object != null && object.getInt("code") > 0) {
                            // 60000 ms in 1000 ms steps: the button shows about 60S, 59S and so on
                            // once per second, then onFinish resets it.
                            startCountDown(60000L, 1000L);
                        } else {
                            ToastUtils.showResource(R.string.login_code_fail1);
                            // On failure the button is enabled again at once so the user can
                            // retry.
                            resetGetCodeButton();
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * 重置获取验证码按钮状态
     */
    final void resetGetCodeButton() {
        // vGetCode becomes null when the bindings are cleared, so a late timer tick or response
        // does not touch a released view.
        if (vGetCode != null) {
            vGetCode.setEnabled(true);
            vGetCode.setBackgroundResource(R.drawable.shape_red_btn2);
            vGetCode.setText(R.string.login_get_code1);
        }
    }

    public void startCountDown(long millisInFuture, long countDownInterval) {
        countDownTimer = new GetCodeCountDown(this, millisInFuture, countDownInterval);
        countDownTimer.start();
    }

    /**
     * Can be called repeatedly; a later call finds the field null and does nothing.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private boolean checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showResource(R.string.login_code_hint);
            return false;
        } else if (!TextUtils.isDigitsOnly(code) || code.length() > 8) {
            ToastUtils.showResource(R.string.login_fail_code);
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_phone;
    }
}
