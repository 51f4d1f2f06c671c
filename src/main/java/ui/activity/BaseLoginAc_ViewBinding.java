/*
 * Fills BaseLoginAc's view fields from a layout root and wires both protocol links to click
 * listeners; unbind undoes all of it. Every lookup is required, so a layout missing any of the
 * five ids fails at binding time. unbind works only once, and a second call throws
 * IllegalStateException.
 */
package ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

public class BaseLoginAc_ViewBinding implements Unbinder {
  private BaseLoginAc target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewPrivacyProtocol;

  private View viewUserProtocol;

  public BaseLoginAc_ViewBinding(final BaseLoginAc target, View source) {
    this.target = target;

    View view;
    target.checkProtocol = Utils.findRequiredViewAsType(source, R.id.check_protocol, "field 'checkProtocol'", CheckBox.class);
    // The description string goes into the error message when the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'vUserPro' and method 'clickProtocol'");
    target.vUserPro = Utils.castView(view, R.id.tv_user_protocol, "field 'vUserPro'", TextView.class);
    viewUserProtocol = view;
    // The two links get different listener classes, each built from this binding and the target.
    view.setOnClickListener(new ProtocolClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "field 'vPrivatePro' and method 'clickProtocol'");
    target.vPrivatePro = Utils.castView(view, R.id.tv_privacy_protocol, "field 'vPrivatePro'", TextView.class);
    viewPrivacyProtocol = view;
    view.setOnClickListener(new ProtocolClickListenerAlt(
      this, target));
    target.vLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'vLoading'", ProgressBar.class);
    target.serverState = Utils.findRequiredViewAsType(source, R.id.server_state, "field 'serverState'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseLoginAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.checkProtocol = null;
    target.vUserPro = null;
    target.vPrivatePro = null;
    target.vLoading = null;
    target.serverState = null;

    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewPrivacyProtocol.setOnClickListener(null);
    viewPrivacyProtocol = null;
  }
}
