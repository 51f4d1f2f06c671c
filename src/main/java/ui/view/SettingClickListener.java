/*
 * Click handler that opens the settings screen, building and starting the intent with the header
 * view's context.
 */
package ui.view;

import android.content.Intent;
import android.view.View;

import ui.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final PersonInfoHeadView headView;

    SettingClickListener(PersonInfoHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        headView.context.startActivity(new Intent(headView.context, SettingActivity.class));
    }
}
