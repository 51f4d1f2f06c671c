package room.dialog;

import ui.dialog.DialogCallback;

/**
 * Defers the confirm action to RoomDialogHelper, carrying the position captured at creation.
 */
public final class GiftCallbackWrapper implements DialogCallback {
    private final int position;

    public GiftCallbackWrapper(int position) {
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        RoomDialogHelper.handleConfirm(position);
    }
}
