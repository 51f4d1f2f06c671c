/*
 * Click handler that flips the stored liveGameSound flag, defaulting to true, saves it and shows
 * it on the switch.
 */
package ui.activity;

import android.view.View;

class GameSoundClickListener implements View.OnClickListener {
    final SettingActivity activity;

    GameSoundClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the stored value, not the switch, so a first tap with nothing stored turns sound
        // off.
        activity.gameSoundEnabled = !activity.preferences.getBoolean("liveGameSound", true);
        activity.preferences.edit().putBoolean("liveGameSound", activity.gameSoundEnabled).apply();
        activity.gameSoundSwitch.setChecked(activity.gameSoundEnabled);
    }
}
