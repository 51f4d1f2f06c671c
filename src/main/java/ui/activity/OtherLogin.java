/*
 * Login screen that hosts either an account input fragment or a phone input fragment, chosen by
 * the type extra. A value of 1 gives account login, and any other value gives phone login.
 * onCreate reads the type, sets up the views, disables next and shows the fragment. The fragment's
 * listener then enables or disables next as its input changes. next asks the fragment to load data
 * only when checkLoginInput passes.
 */
package ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.renqiqu.live.R;

import app.net.Logger;

import ui.base.CallbackBindFragment;
import ui.fragment.AccountLoginF;
import ui.fragment.PhoneLoginF;

/**
 * 选择账号密码登录、手机号登录
 */
public class OtherLogin extends BaseLoginAc {
    private final int TYPE_ACCOUNT = 1;//用户名登录
    private final int TYPE_PHONE = 2;//手机号登录

    TextView vNext;
    TextView vTitle;

    private int loginType = TYPE_ACCOUNT;
    CallbackBindFragment inputFragment;

    /**
     * Pass 1 for account login; any other value opens phone login.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, OtherLogin.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.ac_other_login);
    }

    private void setNextEnabled(boolean enabled) {
        // The background and the enabled state change together, so the button's look always
        // matches whether it can be tapped.
        vNext.setBackgroundResource(enabled ? R.mipmap.login_red : R.mipmap.login_gray);
        vNext.setEnabled(enabled);
    }

    private void showFragment(int type) {
        // Any existing input fragment is removed first, so repeated calls do not stack two
        // fragments tagged "input" in the content container.
        tryResumeRoom();
        loginType = type;
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        if (loginType == TYPE_ACCOUNT) {
            vTitle.setText(R.string.login_account_title);
            inputFragment = new AccountLoginF();
        } else {
            vTitle.setText(R.string.login_or_register);
            inputFragment = new PhoneLoginF();
        }
        // Each canLogin report from the fragment toggles the next button directly.
        inputFragment.setListener((canLogin) -> {
            setNextEnabled(canLogin);
        });

        fragmentManager.add(R.id.content, inputFragment, "input");
        fragmentManager.commit();
    }


    /**
     * Exceptions from the transaction are logged and swallowed. inputFragment is cleared only
     * after commit returns without throwing.
     */
    public void tryResumeRoom() {
        try {
            if (inputFragment != null) {
                Logger.log(tag, "removeInputLayout");
                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                fragmentManager.remove(inputFragment);
                fragmentManager.commit();
                inputFragment = null;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void back() {
        finish();
    }

    public void next() {
        if (checkLoginInput()) {
            if (inputFragment != null) {
                inputFragment.loadData();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginType = getIntent().getIntExtra("type", TYPE_ACCOUNT);

        setupLoginViews();
        // Next starts disabled until the fragment reports usable input.
        setNextEnabled(false);

        showFragment(loginType);
    }

}
