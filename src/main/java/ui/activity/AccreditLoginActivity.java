/*
 * Confirms an authorized login against a URL passed in the "text" extra. It shows the user's
 * avatar, ID, nickname, sex and level from MyInfo. Either button sends a GET to that URL with a
 * scope flag and a key built from a random nonce and the stored account and password. CryptoUtil
 * encrypts that key with DES and encodes it in Base64. The reply is observed on the main thread:
 * success shows a toast and closes the screen, failure shows a toast and stays.
 */
package ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renqiqu.live.R;

import app.net.CryptoUtil;

import http.HttpRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import store.MyInfo;
import store.UserPreUtils;

import tools.glide.GlideImageLoader;

import ui.base.TitleBarActivity;
import ui.util.AppUtils;
import ui.util.ToastUtils;
import ui.view.CircleImageView;

public class AccreditLoginActivity extends TitleBarActivity implements View.OnClickListener {
    private View allButton;
    private CircleImageView headImage;
    private TextView idText;
    private ImageView levelImage;
    private TextView nickText;
    private View oneButton;
    private ImageView sexImage;
    /**
     * Target URL from the launching intent; it stays null without an intent or extra, and then the
     * buttons do nothing.
     */
    private String url;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_accredit_login);
        Intent intent = getIntent();
        if (intent != null) {
            this.url = intent.getStringExtra("text");
        }
        initViews();
        showUserInfo();
    }

    private void initViews() {
        this.headImage = findViewById(R.id.image_head);
        this.nickText = findViewById(R.id.txt_nick);
        this.sexImage = findViewById(R.id.txt_sex);
        this.levelImage = findViewById(R.id.txt_level);
        this.idText = findViewById(R.id.txt_id);
        this.allButton = findViewById(R.id.accredit_btn_all);
        this.oneButton = findViewById(R.id.accredit_btn_one);
        setTitle(getString(R.string.accredit_title));
        this.allButton.setOnClickListener(this);
        this.oneButton.setOnClickListener(this);
    }

    private void showUserInfo() {
        GlideImageLoader.with(this).load(MyInfo.get().headImg).into(this.headImage);
        this.idText.setText("ID:" + MyInfo.get().getUserid());
        this.nickText.setText(MyInfo.get().getNickName());
        // Sex value 1 picks the male icon; any other value shows the female icon.
        if (MyInfo.get().getUserSex() == 1) {
            this.sexImage.setImageResource(R.mipmap.profile_male);
        } else {
            this.sexImage.setImageResource(R.mipmap.profile_female);
        }
        this.levelImage.setImageResource(AppUtils.getLevelIcon(MyInfo.get().level));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.accredit_btn_all:
                // The argument becomes the rec parameter: 0 for the all button, 1 for the one
                // button.
                accreditLogin(0);
                return;
            case R.id.accredit_btn_one:
                accreditLogin(1);
                return;
            case R.id.title_left_btn:
                finish();
                return;
            default:
                return;
        }
    }

    private void accreditLogin(int i) {
        if (!TextUtils.isEmpty(this.url)) {
            if (!this.url.startsWith("http")) {
                this.url = "https://" + this.url;
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(this.url + "&rec=" + i + "&key=");
            // The nonce lies in [100000, 999999]: random in [0, 9) plus 1 gives [1, 10), times
            // 100000, cut to int; e.g. Math.random() 0.5 gives 4.5, then 5.5, then 550000.
            double random = Math.random() * 9.0d;
            double base = 1.0d + random;
            double scale = 100000.0d;
            int nonce = (int) (base * scale);
            String account = UserPreUtils.getAccount();
            String userPws = UserPreUtils.getUserPws();
            // key is the encrypted "<nonce>_<account>_<password>"
            StringBuilder sb = new StringBuilder();
            sb.append(nonce);
            sb.append("_");
            sb.append(account);
            sb.append("_");
            sb.append(userPws);
            try {
                // Encryption runs before any request, so a failure here lands in the catch and
                // nothing is sent.
                String key = new String(CryptoUtil.encodeBase64(CryptoUtil.encryptDES(sb.toString())));
                stringBuffer.append(key);
                // The reply body is not inspected; reaching the success callback is enough to
                // report success and finish.
                HttpRequest.get(stringBuffer.toString(), new Object[0]).asString()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            ToastUtils.show("登录成功");
                            finish();
                        }, throwable -> ToastUtils.show("登录失败"));
            } catch (Exception e) {
                // This failure is only logged; the user sees no toast.
                e.printStackTrace();
            }
        }
    }
}
