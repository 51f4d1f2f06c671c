/*
 * Click handler that opens the message centre screen, building and starting the intent with the
 * header view's context.
 */
package ui.view;

import android.content.Intent;
import android.view.View;

import ui.activity.MessageCenterActivity;

class MessageCenterClickListener implements View.OnClickListener {
    final PersonInfoHeadView headView;

    MessageCenterClickListener(PersonInfoHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        headView.context.startActivity(new Intent(headView.context, MessageCenterActivity.class));
    }
}
