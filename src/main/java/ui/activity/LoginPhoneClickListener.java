/*
 * Debounced click handler from the LoginActivity view binding that forwards a tap to loginPhone().
 * The stored binding reference is never used here.
 */
package ui.activity;

import android.view.View;

class LoginPhoneClickListener extends butterknife.internal.DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;
    LoginPhoneClickListener(LoginActivity_ViewBinding binder, LoginActivity target) {
        this.binding = binder;
        this.activity = target;
    }
    @Override
    public void doClick(View view) {
        activity.loginPhone();
    }
}
