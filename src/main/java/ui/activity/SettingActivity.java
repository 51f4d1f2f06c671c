/*
 * Settings screen that shows switches stored in the private "setting" preferences, saves toggles
 * back to them, and handles cache clearing, logout and account deletion. onCreate loads the stored
 * flags first, then finds the views and checks the switches from those flags, then wires the
 * listeners, then syncs the teen-mode switch. onResume syncs that switch again. Sound, game sound,
 * gift effect and teen-mode clicks are handled by separate listener classes that receive this
 * activity, which is why some fields are package-visible. Account deletion starts when another
 * screen returns refreshResultCode.
 */
package ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.renqiqu.live.R;

import app.net.AppCounter;
import app.net.CryptoUtil;
import app.net.ServerUrls;

import app.network.HttpHelper;

import app.ui.CacheManager;
import app.prefs.UserInfoPrefs;

import event.LoginEvent;

import store.MyInfo;
import store.UserPreUtils;

import ui.base.TitleBarActivity;
import ui.global.AppConfig;
import ui.activity.teenager.TeenModeManager;

import org.json.JSONException;

public class SettingActivity extends TitleBarActivity {

    private TextView logoutText;
    private TextView cacheSizeText;
    Switch soundSwitch;
    Switch gameSoundSwitch;
    Switch giftEffectSwitch;
    private Switch mirrorSwitch, personalCommendSwitch;

    private View settingLayout, clearCacheView;
    private Switch teenModeSwitch;
    /**
     * Null until loadPreferences runs. Every listener below reads and writes through it, so it
     * must be set before bindListeners.
     */
    SharedPreferences preferences = null;
    private String pendingValue = null;
    private boolean notifyEnabled = true;
    private boolean liveAlertEnabled = true;
    private boolean netEnabled = true;
    /**
     * Compared with the result code in onActivityResult; a match starts the account-deletion
     * request.
     */
    public static int refreshResultCode = 0x61;
    boolean showSendGift = true;
    boolean gameSoundEnabled = true;
    boolean giftEffectEnabled = true;
    private boolean mirrorEnabled = false;// 镜像开关
    private boolean noCallEnabled = false;
    private String defaultValue = "0";
    private boolean personalChangeEnabled = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        loadPreferences();
        initViews();
        bindListeners();
        initTeenModeSwitch();
    }

    private void loadPreferences() {
        preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
        notifyEnabled = preferences.getBoolean("notify", true); // 默认为true
        liveAlertEnabled = preferences.getBoolean("liveAlert", true); // 默认为true
        netEnabled = preferences.getBoolean("net", false);

        // Each flag falls back to its default when the key was never written. For example, a fresh
        // install shows gift sending on and mirroring off.
        showSendGift = preferences.getBoolean("isShowSendGift", true);
        gameSoundEnabled = preferences.getBoolean("liveGameSound", true);
        giftEffectEnabled = preferences.getBoolean("liveGiftEffect", true);
        mirrorEnabled = preferences.getBoolean("mirrorSwitch", false);
        noCallEnabled = preferences.getBoolean("noCall", false);
        personalChangeEnabled = preferences.getBoolean("isPersonalChange", true);

    }

    private void initViews() {
        setTitle(getString(R.string.setting));
        settingLayout = findViewById(R.id.ll_setting);
        logoutText = findViewById(R.id.txt_out);
        cacheSizeText = findViewById(R.id.cache_size);
        soundSwitch = (android.widget.Switch) findViewById(R.id.msgfilter_tglSound);
        gameSoundSwitch = findViewById(R.id.tb_game_sound);
        giftEffectSwitch = findViewById(R.id.tb_gift__effect);
        mirrorSwitch = findViewById(R.id.tb_mirror_switch);
        teenModeSwitch = findViewById(R.id.tb_teen_mode);
        clearCacheView = findViewById(R.id.clear_cache);
        personalCommendSwitch = findViewById(R.id.personal_commend);

        // Switch states come from the fields loaded earlier, so loadPreferences must run first.
        // soundSwitch follows the isShowSendGift key.
        soundSwitch.setChecked(showSendGift);
        gameSoundSwitch.setChecked(gameSoundEnabled);
        giftEffectSwitch.setChecked(giftEffectEnabled);
        mirrorSwitch.setChecked(mirrorEnabled);
        personalCommendSwitch.setChecked(personalChangeEnabled);
        cacheSizeText.setText(CacheManager.getInstance().getCacheSize(this));

    }


    private void bindListeners() {
        //账号与绑定
        findViewById(R.id.rl_account_secure).setOnClickListener(v->{
            Intent intent=new Intent(SettingActivity.this, AccountSecureActivity.class);
            startActivity(intent);
        });
        //字体设置
        findViewById(R.id.rl_font_size).setOnClickListener(v->{
            Intent intent=new Intent(SettingActivity.this, PersonFontSizeActivity.class);
            startActivity(intent);
        });
        //开启/退出青少年模式
        teenModeSwitch.setOnClickListener(new TeenModeClickListener(this));
        // 注销
        logoutText.setOnClickListener(v -> {
            // Logout clears the in-memory login flag and the stored user data, posts a LoginEvent
            // on the default EventBus, and opens the login screen with argument 1.
            AppConfig.loggedIn = false;
            AppCounter.sendEvent(6);
            // 退出到登录界面
            UserPreUtils.clearUser();
            UserInfoPrefs.clearUserInfo(SettingActivity.this);
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(100, 15728644));
            LoginActivity.start(SettingActivity.this, 1);
        });
        soundSwitch.setOnCheckedChangeListener(new SoundCheckedChangeListener(this));
        gameSoundSwitch.setOnClickListener(new GameSoundClickListener(this));
        giftEffectSwitch.setOnClickListener(new GiftEffectClickListener(this));
        mirrorSwitch.setOnClickListener(v -> {
            // The new state comes from the stored value, not from the switch's own checked state,
            // and the inverse is written. For example, stored true writes false and unchecks the
            // switch.
            mirrorEnabled = preferences.getBoolean("mirrorSwitch", false);
            SharedPreferences.Editor editor = preferences.edit();
            if (mirrorEnabled) {
                editor.putBoolean("mirrorSwitch", false);
                mirrorSwitch.setChecked(false);
            } else {
                editor.putBoolean("mirrorSwitch", true);
                mirrorSwitch.setChecked(true);
            }
            // apply() writes to disk in the background, but the in-memory preferences already hold
            // the new value for the next read.
            editor.apply();
        });
        clearCacheView.setOnClickListener(v -> {
            CacheManager.getInstance().clearCache(SettingActivity.this);
            // The label is set to 0B directly instead of measuring the cache again after clearing.
            cacheSizeText.setText("0B");
        });
        cacheSizeText.setText(CacheManager.getInstance().getCacheSize(this));
        //个性化推荐
        personalCommendSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor = preferences.edit();
            // Like the mirror switch, this flips the stored value and ignores isChecked. After a
            // user toggle the flipped value equals the new checked state, so the setChecked call
            // leaves the switch unchanged.
            if (preferences.getBoolean("isPersonalChange", true)) {
                editor.putBoolean("isPersonalChange", false);
                personalCommendSwitch.setChecked(false);
                personalChangeEnabled = false;
            } else {
                editor.putBoolean("isPersonalChange", true);
                personalCommendSwitch.setChecked(true);
                personalChangeEnabled = true;
            }
            editor.apply();
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted here; only the result code decides.
        if (resultCode == refreshResultCode) {
            requestWriteOff();
        }
    }

    private void initTeenModeSwitch() {
        updateTeenModeSwitch();
    }

    private void updateTeenModeSwitch() {
        // Read again on each resume so the switch follows mode changes made while another screen
        // was in front.
        if (TeenModeManager.helper.isYoungMode()) {
            teenModeSwitch.setChecked(true);
        } else {
            teenModeSwitch.setChecked(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTeenModeSwitch();
    }
    private void requestWriteOff() {
        // The request key is the lowercase MD5 hex of userid + "_WRITEOFF_SALT_" + account. For
        // example, userid 123 with account abc hashes the string "123_WRITEOFF_SALT_abc".
        String key = MyInfo.get().getUserid() + "_WRITEOFF_SALT_" + UserPreUtils.getAccount();
        key = CryptoUtil.md5(key).toLowerCase();
        // The response's msg is shown as a toast whatever the code is. JSON parsing errors and
        // request errors are only printed.
        HttpHelper.getJson(ServerUrls.getDeleteAccountUrl(key)).subscribe(json -> {
            try {
                String code = json.getString("code");
                String msg = json.getString("msg");
                if (code.equals("1")) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);
    }
}
