/*
 * Shows the account security screen. It caches the current user from MyInfo, shows the bound phone
 * or "未绑定", and sends taps on four rows to phone binding, real-name certification, privacy
 * settings or account deletion. The activity registers with EventBus in onCreate and leaves it in
 * onDestroy. While registered, a PhoneEvent asks MyInfo to reload the user. onClick reads the
 * cached userInfo, so refreshPhoneText must run before any tap, which onCreate ensures.
 */
package ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renqiqu.live.R;

import app.net.ServerUrls;

import entity.UserDetailInfo;

import event.PhoneEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import store.MyInfo;

import ui.base.TitleBarActivity;

public class AccountSecureActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * Snapshot taken by refreshPhoneText; onClick decides from it, so it is only as fresh as the
     * last refresh.
     */
    private UserDetailInfo userInfo;
    TextView bindPhoneText;
    TextView certificationText;

    private void refreshPhoneText() {
        this.userInfo = MyInfo.get();
        // A null or empty phone shows the not-bound label instead of a number.
        if (TextUtils.isEmpty(this.userInfo.phone)) {
            this.bindPhoneText.setText("未绑定");
        } else {
            this.bindPhoneText.setText(this.userInfo.phone);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_account_secure);
        // Paired with the unregister in onDestroy, so the bus holds this activity only while it
        // exists.
        EventBus.getDefault().register(this);
        initViews();
        refreshPhoneText();
    }

    /**
     * Public entry to refreshPhoneText for callers outside this class; it re-reads MyInfo before
     * updating the label.
     */
    public void refreshUserInfo() {
        refreshPhoneText();
    }

    private void initViews() {
        setTitle(getString(R.string.account_secure));
        findViewById(R.id.rl_certification).setOnClickListener(this);
        this.certificationText = findViewById(R.id.txt_certification);
        findViewById(R.id.rl_bind_phone).setOnClickListener(this);
        this.bindPhoneText = findViewById(R.id.txt_bindphone);
        findViewById(R.id.rl_unregister).setOnClickListener(this);
        findViewById(R.id.rl_private_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_phone:
                // A bound phone blocks rebinding with a short toast; only an empty phone opens the
                // binding page.
                if (!TextUtils.isEmpty(this.userInfo.phone)) {
                    Toast.makeText(this.activity, "已绑定过手机", 0).show();
                    return;
                } else {
                    WebActivity.start(this, ServerUrls.getBindPhoneUrl(), null, 3);
                    return;
                }
            case R.id.rl_certification:
                // Certification has three outcomes: a real ID means already certified, a phone
                // number without an ID opens RealNameActivity, and neither sends the user to bind
                // a phone first.
                if (!TextUtils.isEmpty(this.userInfo.getRealName1().getRealID())) {
                    Toast.makeText(this.activity, "已认证", 0).show();
                    return;
                } else if (!TextUtils.isEmpty(this.userInfo.getRealName1().getPhoneNum())) {
                    startActivity(new Intent(this, RealNameActivity.class));
                    return;
                } else {
                    WebActivity.start(this, ServerUrls.getBindPhoneUrl(), "手机绑定", "check");
                    return;
                }
            case R.id.rl_private_setting:
                startActivity(new Intent(this, PrivatePermissionActivity.class));
                return;
            case R.id.rl_unregister:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("webUrl", ServerUrls.getEvent190830Url());
                intent.putExtra("webTitle", "注销账户");
                intent.putExtra("webType", 1);
                // The result for this page comes back with request code 98.
                startActivityForResult(intent, 98);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so a second call or a missed registration does
        // nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneEvent phoneEvent) {
        MyInfo.get().updateMyInfo(new AccountSecureUpdateListener(this));
    }
}
