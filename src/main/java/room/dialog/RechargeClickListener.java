/*
 * Forwards a click on the recharge button to GiftDF.toRecharge; the ButterKnife debouncing base
 * drops repeated clicks until it re-enables.
 */
package room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeClickListener extends DebouncingOnClickListener {

    final GiftDF_ViewBinding binding;
    final GiftDF dialog;

    RechargeClickListener(GiftDF_ViewBinding binding, GiftDF dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.toRecharge();
    }
}
