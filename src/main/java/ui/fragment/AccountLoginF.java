/*
 * A login form for account and password. AccountLoginF_ViewBinding fills the view fields, and
 * AccountTextWatcher tracks whether both fields hold text. loadData validates the input, saves the
 * credentials through UserPreUtils and hands a LoginEvent to MainSocketCenter. validateInput
 * caches the trimmed values in account and password, and loadData reads them right afterwards.
 */
package ui.fragment;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.renqiqu.live.R;

import app.net.NetworkUtils;

import event.LoginEvent;

import socket.MainSocketCenter;

import store.UserPreUtils;

import ui.LoadingHelper;
import ui.base.CallbackBindFragment;
import ui.util.ToastUtils;

public class AccountLoginF extends CallbackBindFragment {

    EditText vAccountInput, vPwdInput;
    ImageView vPwdState;
    String account;       // 用户的账号信息
    String password;       // 用户的账号密码
    /**
     * When true, the field is masked and shows the login_pwd_close icon. It starts true, so the
     * first toggle reveals the text.
     */
    boolean passwordVisible = true;

    @Override
    protected void initViews(View view) {
        // Only the password field gets the watcher, but the watcher also reads the account field
        // when it decides.
        vPwdInput.addTextChangedListener(new AccountTextWatcher(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_login_account;
    }

    // 验证用户输入合法性
    private boolean validateInput() {
        account = vAccountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showResource(R.string.login_id_hint);
            vAccountInput.requestFocus();
            return false;
        }

        // The account must be all digits and at most 10 characters. For example, "1234567890"
        // passes, while "12345678901" and "12a" are rejected. Focus goes back to the field so the
        // user can correct it.
        if (!TextUtils.isDigitsOnly(account) || account.length() > 10) {
            ToastUtils.showResource(R.string.login_fail_id);
            vAccountInput.requestFocus();
            return false;
        }

        password = vPwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showResource(R.string.login_fail_pwd);
            vPwdInput.requestFocus();
            return false;
        }
        return true;
    }

    // 显示或隐藏用户的密码
    public void pwdState() {
        passwordVisible = !passwordVisible;
        vPwdState.setImageResource(passwordVisible ? R.mipmap.login_pwd_close : R.mipmap.login_pwd_open);
        // Both modes combine TYPE_CLASS_TEXT with a variation flag; the cursor is then
        // moved to the end because changing input type resets it.
        vPwdInput.setInputType(passwordVisible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        vPwdInput.setSelection(vPwdInput.getText().length());
    }

    // 发送相关事件
    @Override
    public void loadData() {
        // When offline this returns silently: no login is attempted and nothing is saved.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (!validateInput()) {
            return;
        }

        // The credentials are stored before the event is sent, so they are saved whatever the
        // login result turns out to be.
        LoadingHelper.setGuestMode(false);

        UserPreUtils.setAccount(account);
        UserPreUtils.setUserPws(password);

        LoginEvent event = new LoginEvent(100, 66118, 0, account, password);
        MainSocketCenter.get().onEvent(getActivity(), event);
    }
}
