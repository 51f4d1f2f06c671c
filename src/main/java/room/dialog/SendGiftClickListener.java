/*
 * Forwards a click on the send button to GiftDF.sendGift; the ButterKnife debouncing base drops
 * repeated clicks arriving before it re-enables.
 */
package room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendGiftClickListener extends DebouncingOnClickListener {

    final GiftDF_ViewBinding binding;
    final GiftDF dialog;

    SendGiftClickListener(GiftDF_ViewBinding binding, GiftDF dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.sendGift();
    }
}
