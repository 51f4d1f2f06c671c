package room.dialog;

import ui.dialog.DialogCallback;

/**
 * On confirm, sends the watch request for the anchor id captured at creation.
 */
public final class GiftCallbackWrapper implements DialogCallback {
    private final int position;

    public GiftCallbackWrapper(int position) {
        this.position = position;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public final void onConfirm() {
        RoomUserListListener.sendWatchRequest(position);
    }
}
