/*
 * Connects BindPhoneDF to its layout: it finds the two inputs and the send-code button and stores
 * them in the dialog's fields, then attaches GetCode, Close and Bind click listeners that call
 * getCode, close and bind. unbind undoes all of this and may run only once.
 */
package ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

public class BindPhoneDF_ViewBinding implements Unbinder {
    private BindPhoneDF target;

    private View sendCodeView;
    private View closeView;
    private View bindView;

    public BindPhoneDF_ViewBinding(BindPhoneDF target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.vPhoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'vPhoneInput'", EditText.class);
        target.vCodeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'vCodeInput'", EditText.class);
        // One view serves both as the vGetCode field and as the getCode click target.
        view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'vGetCode' and method 'getCode'");
        target.vGetCode = Utils.castView(view, R.id.btn_send_code, "field 'vGetCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new GetCodeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new CloseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_bind, "method 'bind'");
        bindView = view;
        view.setOnClickListener(new BindClickListener(this, target));
    }

    @Override
    public void unbind() {
        BindPhoneDF target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vPhoneInput = null;
        target.vCodeInput = null;
        target.vGetCode = null;

        // Listeners are removed so these views no longer reach the dialog through them.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        bindView.setOnClickListener(null);
        bindView = null;
    }
}
