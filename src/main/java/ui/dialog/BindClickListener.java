/*
 * Debounced click listener that BindPhoneDF_ViewBinding attaches to the bind button; each accepted
 * click calls BindPhoneDF.bind().
 */
package ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindClickListener extends DebouncingOnClickListener {
    final BindPhoneDF_ViewBinding binding;
    final BindPhoneDF dialog;

    BindClickListener(BindPhoneDF_ViewBinding binding, BindPhoneDF dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.bind();
    }
}
