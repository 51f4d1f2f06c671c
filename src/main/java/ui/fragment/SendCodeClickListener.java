/*
 * Passes clicks, after Butter Knife's debouncing base class drops rapid repeat clicks, to the
 * phone-login fragment's sendCode.
 */
package ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendCodeClickListener extends DebouncingOnClickListener {
    final PhoneLoginF_ViewBinding binding;
    final PhoneLoginF fragment;

    SendCodeClickListener(PhoneLoginF_ViewBinding binding, PhoneLoginF f) {
        super();
        this.binding = binding;
        this.fragment = f;
    }

    @Override
    public void doClick(View view) {
        fragment.sendCode();
    }
}
