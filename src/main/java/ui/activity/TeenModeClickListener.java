package ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import ui.activity.teenager.TeenModeManager;
import ui.activity.teenager.TeenPswActivity;

/**
 * The teen-mode switch: leaving asks for the password (type 2); entering sets one (type 0) or
 * checks the existing one (type 3).
 */
class TeenModeClickListener implements View.OnClickListener {
    final SettingActivity activity;

    TeenModeClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int type = TeenModeManager.helper.isYoungMode() ? 2 : TextUtils.isEmpty(TeenModeManager.helper.getPassword()) ? 0 : 3;
        activity.startActivity(new Intent(activity, TeenPswActivity.class).putExtra("type", type));
    }
}
