/*
 * A debounced butterknife click handler that forwards a click to the ProtocolDF's cancel(). It
 * also keeps the view binding that created it.
 */
package ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProtocolCancelListener extends DebouncingOnClickListener {

    final ProtocolDF_ViewBinding binding;
    final ProtocolDF dialog;

    ProtocolCancelListener(ProtocolDF_ViewBinding viewBinding, ProtocolDF protocolDF) {
        binding = viewBinding;
        dialog = protocolDF;
    }

    @Override
    public void doClick(View view) {
        dialog.cancel();
    }
}
