/*
 * Debounced click listener that BindPhoneDF_ViewBinding attaches to the send-code button; each
 * accepted click calls BindPhoneDF.getCode().
 */
package ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetCodeClickListener extends DebouncingOnClickListener {
    final BindPhoneDF_ViewBinding binding;
    final BindPhoneDF dialog;

    GetCodeClickListener(BindPhoneDF_ViewBinding binding, BindPhoneDF dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.getCode();
    }
}
