/*
 * Switch handler that stores the checked state under isShowSendGift and mirrors it in the
 * activity's showSendGift field.
 */
package ui.activity;

import android.widget.CompoundButton;

class SoundCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SoundCheckedChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.showSendGift = isChecked;
        activity.preferences.edit().putBoolean("isShowSendGift", isChecked).apply();
    }
}
