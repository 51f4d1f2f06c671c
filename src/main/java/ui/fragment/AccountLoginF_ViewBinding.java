/*
 * Binds AccountLoginF's two input fields and its password-eye icon from an inflated view. It wires
 * the icon's click to pwdState through PwdStateClickListener, and unbind reverses all of this. The
 * butterknife required-view lookups throw when an id is missing, so the layout must contain
 * input_account, input_pwd and pwd_state.
 */
package ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

public class AccountLoginF_ViewBinding implements Unbinder {

    private AccountLoginF target;

    private View pwdStateView;

    public AccountLoginF_ViewBinding(AccountLoginF fragment, View view) {
        this.target = fragment;

        fragment.vAccountInput = Utils.findRequiredViewAsType(view, R.id.input_account, "field 'vAccountInput'", EditText.class);

        fragment.vPwdInput = Utils.findRequiredViewAsType(view, R.id.input_pwd, "field 'vPwdInput'", EditText.class);

        View pwdStateImageView = Utils.findRequiredView(view, R.id.pwd_state, "field 'vPwdState' and method 'pwdState'");
        fragment.vPwdState = Utils.castView(pwdStateImageView, R.id.pwd_state, "field 'vPwdState'", ImageView.class);
        // The icon view is kept so that unbind can remove its click listener after the fragment
        // fields are cleared.
        pwdStateView = pwdStateImageView;
        pwdStateImageView.setOnClickListener(new PwdStateClickListener(this, fragment));
    }

    @Override
    public void unbind() {

        AccountLoginF targetFragment = this.target;
        if (targetFragment == null) {
            // A binding can be cleared only once; a second unbind throws.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        targetFragment.vAccountInput = null;
        targetFragment.vPwdInput = null;
        targetFragment.vPwdState = null;

        pwdStateView.setOnClickListener(null);
        pwdStateView = null;

    }
}
