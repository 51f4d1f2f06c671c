/*
 * Connects ProtocolDF to its layout: it fills the title and HTML content fields and attaches
 * ProtocolOkListener and ProtocolCancelListener to the ok and cancel views. unbind clears the
 * fields and listeners and may run only once.
 */
package ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.renqiqu.live.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import ui.view.HtmlTextView;

public class ProtocolDF_ViewBinding implements Unbinder {
    private ProtocolDF target;

    private View okView;
    private View cancelView;

    public ProtocolDF_ViewBinding(ProtocolDF target, View source) {
        this.target = target;

        View view;
        target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
        // The content id comes from a library's R class rather than the app's, so the layout must
        // use that id.
        target.vContent = Utils.findRequiredViewAsType(source, com.chad.library.R.id.content, "field 'vContent'", HtmlTextView.class);
        view = Utils.findRequiredView(source, com.renqiqu.live.R.id.ok, "method 'ok'");
        okView = view;
        view.setOnClickListener(new ProtocolOkListener(this, target));
        view = Utils.findRequiredView(source, com.renqiqu.live.R.id.cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new ProtocolCancelListener(this, target));
    }

    @Override
    public void unbind() {
        ProtocolDF target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vTitle = null;
        target.vContent = null;

        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
