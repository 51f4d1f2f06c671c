/*
 * Closes the held dialog on click; the debouncing base class drops rapid repeat clicks before
 * doClick is reached, so close is not called twice for one tap.
 */
package room.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FreeCoinCloseClickListener extends DebouncingOnClickListener {
    final FreeCoinDialog_ViewBinding binding;
    final FreeCoinDialog dialog;

    FreeCoinCloseClickListener(FreeCoinDialog_ViewBinding freeCoinDialog_ViewBinding, FreeCoinDialog freeCoinDialog) {
        binding = freeCoinDialog_ViewBinding;
        dialog = freeCoinDialog;
    }

    @Override
    public void doClick(View v) {
        dialog.close();
    }
}
