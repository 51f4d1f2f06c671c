/*
 * Click handler that opens the head image editor, but only when editing was allowed at
 * construction time.
 */
package ui.view;

import android.content.Intent;
import android.view.View;

import ui.activity.EditHeadImageActivity;

class EditHeadImageClickListener implements View.OnClickListener {
    final boolean canEditHead;
    final PersonInfoHeadView headView;

    EditHeadImageClickListener(PersonInfoHeadView headView, boolean canEditHead) {
        this.headView = headView;
        this.canEditHead = canEditHead;
    }

    @Override
    public void onClick(View view) {
        // When canEditHead is false the tap is ignored.
        if (canEditHead) {
            Intent intent = new Intent(headView.context, EditHeadImageActivity.class);
            headView.context.startActivity(intent);
        }
    }
}
