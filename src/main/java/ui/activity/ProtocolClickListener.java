/*
 * Debounced click listener that forwards each accepted tap, with the tapped view, to clickProtocol
 * on the login activity it was built with.
 */
package ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProtocolClickListener extends DebouncingOnClickListener {
    final BaseLoginAc_ViewBinding binding;
    final BaseLoginAc loginActivity;

    ProtocolClickListener(BaseLoginAc_ViewBinding binding, BaseLoginAc loginActivity) {
        this.binding = binding;
        this.loginActivity = loginActivity;
    }

    @Override
    public void doClick(View view) {
        this.loginActivity.clickProtocol(view);
    }
}
