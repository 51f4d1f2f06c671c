/*
 * Keeps AccountLoginF.changed in step with whether the password and account fields both hold text.
 * It calls notifyListener only when the flag flips.
 */
package ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AccountTextWatcher implements TextWatcher {

    final AccountLoginF fragment;


    AccountTextWatcher(AccountLoginF accountLoginF) {
        fragment = accountLoginF;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }


    @Override
    public void afterTextChanged(Editable editable) {

        // Example: with the account set to "123", typing "a" in the password sets changed to true
        // and notifies once, and further typing does nothing. Deleting the password back to empty
        // sets changed to false and notifies again. Clearing only the account leaves the flag as
        // it is.
        if (!fragment.changed && !TextUtils.isEmpty(editable) && !TextUtils.isEmpty(fragment.vAccountInput.getText())) {
            fragment.changed = true;
            fragment.notifyListener();
        } else if (fragment.changed && TextUtils.isEmpty(editable)) {
            fragment.changed = false;
            fragment.notifyListener();
        }

    }
}
