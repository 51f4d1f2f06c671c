/*
 * Wires the dialog's sure and cancel views to VipSureClickListener and VipCancelClickListener, and
 * detaches both in unbind.
 */
package room.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

public class VipDF_ViewBinding implements Unbinder {
    private VipDF target;

    private View viewSure;

    private View viewCancel;

    public VipDF_ViewBinding(final VipDF target, View source) {
        this.target = target;

        View view;
        // No target field is assigned; the view is kept only in viewSure so unbind can remove its
        // listener. A missing id makes findRequiredView throw.
        view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
        viewSure = view;
        view.setOnClickListener(new VipSureClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        viewCancel = view;
        view.setOnClickListener(new VipCancelClickListener(this, target));
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is cleared by the first; there are no target
        // fields to null, since none were bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
