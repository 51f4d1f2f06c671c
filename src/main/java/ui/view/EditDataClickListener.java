/*
 * Click handler that opens the edit data screen, building and starting the intent with the header
 * view's context.
 */
package ui.view;

import android.content.Intent;
import android.view.View;

import ui.activity.EditDataActivity;

class EditDataClickListener implements View.OnClickListener {
    final PersonInfoHeadView headView;

    EditDataClickListener(PersonInfoHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        headView.context.startActivity(new Intent(headView.context, EditDataActivity.class));
    }
}
