/*
 * A debounced butterknife click handler for the password-eye icon that calls
 * AccountLoginF.pwdState(). It keeps the view binding that created it alongside the fragment.
 */
package ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PwdStateClickListener extends DebouncingOnClickListener {

    final AccountLoginF_ViewBinding binding;
    final AccountLoginF fragment;


    PwdStateClickListener(AccountLoginF_ViewBinding viewBinding, AccountLoginF accountLoginF) {
        binding = viewBinding;
        fragment = accountLoginF;
    }


    @Override
    public void doClick(View view) {
        fragment.pwdState();
    }
}
