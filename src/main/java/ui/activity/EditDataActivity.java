/*
 * Profile editing screen that shows the stored nickname, signature, sex, birthday with its zodiac
 * sign, and avatar, and lets each one be changed. Nickname and signature are edited in
 * EditNickActivity and EidtSignActivity and come back through onActivityResult under request codes
 * 1 and 2. Sex and birthday use picker dialogs, and the avatar row opens EditHeadImageActivity.
 * Nothing is sent until the title bar's save button runs submitProfile. It posts all fields, and
 * when the server returns code 1 it writes the same values into userInfo and MyInfo.
 */
package ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renqiqu.live.R;

import entity.UserDetailInfo;

import java.util.Calendar;
import java.util.Date;

import app.net.EmptyUtils;
import app.net.Logger;
import app.net.NetworkUtils;
import app.net.ServerUrls;
import app.network.HttpHelper;

import app.prefs.UserInfoPrefs;

import org.json.JSONException;

import store.MyInfo;

import tools.glide.GlideImageLoader;

import ui.base.TitleBarActivity;
import ui.dialog.BirthdayPickerDialog;
import ui.util.DateUtils;
import ui.view.SexPickerDialog;

/**
 * 修改个人资料
 */
public class EditDataActivity extends TitleBarActivity implements View.OnClickListener {
    private TextView nickText = null;
    private TextView signText = null;
    private View nickRow = null;
    private View signRow = null;
    TextView sexText = null;
    private View sexRow = null;
    private View headRow = null;
    private ImageView headImage = null;

    private View birthRow = null;
    private TextView birthText;
    /**
     * Fallback birthday in yyyyMMdd form, used when the stored birthday is empty.
     */
    private String defaultBirthday = "19850101";
    /**
     * Holds the chosen birthday: the picker starts from it, and submitProfile sends it.
     */
    private Calendar defaultCalendar = Calendar.getInstance();

    private TextView starText;

    private UserDetailInfo userInfo;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_nick_update: {//修改昵称
                Intent loadingUpdateNameIntent = new Intent(this, EditNickActivity.class);
                loadingUpdateNameIntent.putExtra("name", nickText.getText());
                // Request code 1 is matched with result code 1 in onActivityResult.
                startActivityForResult(loadingUpdateNameIntent, 1);
                break;
            }
            case R.id.rl_sign_update://修改签名
                Intent loadingEditSignIntent = new Intent(this, EidtSignActivity.class);
                loadingEditSignIntent.putExtra("sign", signText.getText());
                // Request code 2 is matched with result code 2 in onActivityResult.
                startActivityForResult(loadingEditSignIntent, 2);
                break;
            case R.id.rl_sex_update://性别
                SexPickerDialog dialog = new SexPickerDialog(this);
                // The picker always opens with 男 preselected, not with the current value.
                dialog.setSelectedSex("男");
                dialog.show();
                dialog.setOnSexSelectedListener(new EditDataTextCallback(this));
                break;
            case R.id.rl_birth_update: {//出生年月
                BirthdayPickerDialog dialog1 = new BirthdayPickerDialog(this, defaultCalendar);
                dialog1.show();
                dialog1.setListener(calendar -> {
                    // The picked calendar replaces the field, so the next picker opening and the
                    // save both use it.
                    this.defaultCalendar = calendar;
                    refreshBirthText();
                });
                break;
            }
            default:
                break;
        }
    }

    private void refreshBirthText() {
        // The screen shows dashes while submitProfile sends yyyyMMdd, so 1985-01-01 is shown and
        // 19850101 is sent.
        birthText.setText(DateUtils.formatDateInDefaultZone(defaultCalendar.getTime(), "yyyy-MM-dd"));
        //通过calendar获得星座
        int month = defaultCalendar.get(Calendar.MONTH) + 1;
        int day = defaultCalendar.get(Calendar.DAY_OF_MONTH);
        starText.setText(NetworkUtils.getZodiacSign(month, day));
    }

    private void submitProfile() {
        loadHeadImage();

        // An empty nickname stops the save with a toast, and nothing is sent.
        if (nickText.getText().equals("")) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_LONG).show();
        } else {
            // Any sex text other than 男 is sent as 2.
            int sex = sexText.getText().toString().equals("男") ? 1 : 2;
            // City is always sent empty, so a successful save also sets the stored location to
            // empty.
            updateProfile(nickText.getText().toString(), signText.getText().toString(), sex, "",
                DateUtils.formatDate(defaultCalendar.getTime(), "yyyyMMdd"));
            hideKeyboard();
        }
    }

    // 头像更新
    private void loadHeadImage() {
        GlideImageLoader.with(this)
            .load(MyInfo.get().headImg)
            .into(headImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent skips both the text update and the super call.
        if (data != null) {
            // Only result code 1 for request 1, and 2 for request 2, updates the text. Other pairs
            // are ignored.
            if (requestCode == 1 && resultCode == 1) {
                String nick = data.getStringExtra("nick");
                nickText.setText(nick);
            } else if (requestCode == 2 && resultCode == 2) {
                String sign = data.getStringExtra("sign");
                signText.setText(sign);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_data);
        nickText = findViewById(R.id.txt_nick);
        signText = findViewById(R.id.txt_sign);
        sexText = findViewById(R.id.txt_sex);
        nickRow = findViewById(R.id.rl_nick_update);
        signRow = findViewById(R.id.rl_sign_update);
        sexRow = findViewById(R.id.rl_sex_update);
        headImage = findViewById(R.id.image_head);
        headRow = findViewById(R.id.ly_image);
        birthRow = findViewById(R.id.rl_birth_update);
        birthText = findViewById(R.id.txt_birth);
        starText = findViewById(R.id.tv_star);

        // userInfo must not be null here, because its getters are called without a check.
        userInfo = UserInfoPrefs.getUserInfo();

        loadHeadImage();

        if (userInfo.getNickName() != null)
            nickText.setText(userInfo.getNickName());
        // Any sex value other than 1 shows 女, including 0.
        if (userInfo.getUserSex() == 1)
            sexText.setText("男");
        else
            sexText.setText("女");

        String userborn = userInfo.getUserborn();
        // An empty stored birthday falls back to 19850101. If parsing returns null, the calendar
        // stays at the current date.
        if (EmptyUtils.isEmpty(userborn)) {
            userborn = defaultBirthday;
        }
        Date birthDate = DateUtils.parseDate(userborn, "yyyyMMdd");
        if (birthDate != null) {
            defaultCalendar.setTime(birthDate);
        }
        refreshBirthText();

        // The signature is filled in only when it is set.
        if (userInfo.getUserTrueName() != null)
            signText.setText(userInfo.getUserTrueName());

        nickRow.setOnClickListener(this);
        sexRow.setOnClickListener(this);
        birthRow.setOnClickListener(this);
        signRow.setOnClickListener(this);

        setTitle(getString(R.string.update_data));
        // Request code 3 has no branch in onActivityResult; onResume reloads the avatar instead.
        headRow.setOnClickListener(v -> {
            Intent intent = new Intent(this, EditHeadImageActivity.class);
            startActivityForResult(intent, 3);
        });

        setRightButton(v -> submitProfile(), getString(R.string.string_save));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows an avatar that was changed in EditHeadImageActivity.
        loadHeadImage();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //更新
    private void updateProfile(final String nickname, final String signature, int sex, String city, String userborn) {
        // The avatar argument is sent empty here. EditHeadImageActivity makes the same call with
        // the avatar filled and the signature empty.
        HttpHelper.getJsonOnMain(ServerUrls.updateUserInfo("", nickname, signature, sex, city, userborn)).subscribe(
            result -> {
                try {
                    // Only code 1 updates the local copies. Other codes and JSON errors leave them
                    // unchanged with no message, and request errors are only logged.
                    int code = result.getInt("code");
                    if (code == 1) {
                        Toast.makeText(this, R.string.sign_info_update_success, Toast.LENGTH_LONG).show();
                        userInfo.setNickName(nickname);
                        userInfo.setUserTrueName(signature);
                        userInfo.setUserSex(sex);
                        userInfo.setUserLocation(city);
                        userInfo.setUserborn(userborn);

                        // MyInfo gets the same five values as userInfo.
                        MyInfo.get().setNickName(nickname);
                        MyInfo.get().setUserTrueName(signature);
                        MyInfo.get().setUserSex(sex);
                        MyInfo.get().setUserLocation(city);
                        MyInfo.get().setUserborn(userborn);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, throwable -> Logger.error(tag, "更新资料失败==>")
        );
    }
}
