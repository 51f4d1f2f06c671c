/*
 * Debounced click listener that BindPhoneDF_ViewBinding attaches to the close view; each accepted
 * click calls BindPhoneDF.close(), which dismisses the dialog.
 */
package ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
    final BindPhoneDF_ViewBinding binding;
    final BindPhoneDF dialog;

    CloseClickListener(BindPhoneDF_ViewBinding binding, BindPhoneDF dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.close();
    }
}
