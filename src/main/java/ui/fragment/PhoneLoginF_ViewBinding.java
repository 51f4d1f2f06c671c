/*
 * Binds PhoneLoginF's phone field, code field and get-code button from an inflated view, and
 * routes button clicks to sendCode through SendCodeClickListener. unbind clears all three fields
 * and the listener. The layout must contain input_phone, input_code and send_code, because the
 * required-view lookups throw otherwise.
 */
package ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

public class PhoneLoginF_ViewBinding implements Unbinder {

    private PhoneLoginF target;

    private View getCodeView;

    public PhoneLoginF_ViewBinding(PhoneLoginF fragment, View view) {
        this.target = fragment;

        fragment.vPhone = Utils.findRequiredViewAsType(view, R.id.input_phone, "field 'vPhone'", EditText.class);
        fragment.vCode = Utils.findRequiredViewAsType(view, R.id.input_code, "field 'vCode'", EditText.class);
        View getCodeButton = Utils.findRequiredView(view, R.id.send_code, "field 'vGetCode' and method 'sendCode'");
        fragment.vGetCode = Utils.castView(getCodeButton, R.id.send_code, "field 'vGetCode'", TextView.class);
        getCodeView = getCodeButton;
        getCodeButton.setOnClickListener(new SendCodeClickListener(this, fragment));
    }

    @Override
    public void unbind() {

        PhoneLoginF fragment = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        fragment.vPhone = null;
        fragment.vCode = null;
        fragment.vGetCode = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
    }
}
