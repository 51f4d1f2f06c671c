/*
 * Click handler that opens the ZXActivity screen, building and starting the intent with the header
 * view's context.
 */
package ui.view;

import android.content.Intent;
import android.view.View;

import ui.activity.ZXActivity;

class ZXClickListener implements View.OnClickListener {
    final PersonInfoHeadView headView;

    ZXClickListener(PersonInfoHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        headView.context.startActivity(new Intent(headView.context, ZXActivity.class));
    }
}
