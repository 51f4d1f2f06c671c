/*
 * Negative-button handler for the delete confirmation dialog; it only dismisses the dialog and
 * sends no request.
 */
package ui.view;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AttentionListView attentionListView;

    DismissClickListener(AttentionListView attentionListView) {
        this.attentionListView = attentionListView;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
