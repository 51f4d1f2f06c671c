/*
 * Click handler that flips the stored liveGiftEffect flag, defaulting to true, saves it and shows
 * it on the switch.
 */
package ui.activity;

import android.view.View;

class GiftEffectClickListener implements View.OnClickListener {
    final SettingActivity activity;

    GiftEffectClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the stored value, not the switch, so a first tap with nothing stored turns effects
        // off.
        activity.giftEffectEnabled = !activity.preferences.getBoolean("liveGiftEffect", true);
        activity.preferences.edit().putBoolean("liveGiftEffect", activity.giftEffectEnabled).apply();
        activity.giftEffectSwitch.setChecked(activity.giftEffectEnabled);
    }
}
