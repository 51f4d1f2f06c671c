/*
 * Screen where the user enters a name and ID number. On submit both are trimmed and checked; then
 * they go, with the account's phone number and user id, into the certification URL that
 * WebActivity opens, and this screen closes.
 */
package ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.renqiqu.live.R;

import app.net.ServerUrls;

import store.MyInfo;
import store.UserPreUtils;

import ui.base.TitleBarActivity;
import ui.util.ToastUtils;

/**
 * Real-name certification: takes the name and ID number and opens the certification page with them.
 */
public class RealNameActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        setTitle("实名认证");
        EditText nameEdit = findViewById(R.id.et_real_name);
        EditText idEdit = findViewById(R.id.et_id_card);
        findViewById(R.id.btn_real_name_submit).setOnClickListener(v -> {
            String name = nameEdit.getText().toString().trim();
            String idNo = idEdit.getText().toString().trim();
            // An empty or whitespace-only field shows a toast asking for both, and the screen
            // stays open.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)) {
                ToastUtils.show("请填写姓名和身份证号");
                return;
            }
            WebActivity.start(this, ServerUrls.getRealNameUrl(name, idNo, MyInfo.get().getRealName1().getPhoneNum(), UserPreUtils.getUserId()), "实名认证", 0);
            // Finishing after the start means back from the web page does not return here.
            finish();
        });
    }
}
