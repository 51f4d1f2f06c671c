/*
 * Connects a chat prompt dialog to RoomActivity: confirming opens the message's link through
 * openLinkAndDismiss, which also dismisses the dialog, while cancelling hands this listener to
 * DialogCallbacks.attach.
 */
package room;

import entity.ChatMessageBean;

import ui.dialog.CommonDialogDf;
import ui.dialog.DialogCallback;
import ui.dialog.DialogCallbacks;

public final class ChatConfirmListener implements DialogCallback {
    private final RoomActivity activity;

    private final ChatMessageBean message;

    private final CommonDialogDf dialog;

    public ChatConfirmListener(RoomActivity activity, ChatMessageBean message, CommonDialogDf dialog) {
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        DialogCallbacks.attach(this);
    }

    @Override
    public final void onConfirm() {
        activity.openLinkAndDismiss(message, dialog);
    }
}
