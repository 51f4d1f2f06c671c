/*
 * Keeps PhoneLoginF.changed in step with whether the code and phone fields both hold text. It
 * calls notifyListener only when the flag flips.
 */
package ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {

    final PhoneLoginF fragment;


    PhoneTextWatcher(PhoneLoginF phoneLoginF) {
        fragment = phoneLoginF;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }


    @Override
    public void afterTextChanged(Editable editable) {

        // Example: with the phone filled in, the first code digit sets changed to true and
        // notifies. Emptying the code sets it back to false and notifies. Clearing only the phone
        // changes nothing.
        if (!fragment.changed && !TextUtils.isEmpty(editable) && !TextUtils.isEmpty(fragment.vPhone.getText())) {
            fragment.changed = true;
            fragment.notifyListener();
        } else if (fragment.changed && TextUtils.isEmpty(editable)) {
            fragment.changed = false;
            fragment.notifyListener();
        }

    }
}
