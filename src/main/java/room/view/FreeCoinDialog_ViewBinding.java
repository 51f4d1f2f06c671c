/*
 * Binds the dialog's views. The constructor assigns the required web view to the dialog and
 * attaches a click listener to the close button; unbind reverses both and nulls the dialog's web
 * field.
 */
package room.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

import ui.webView.AppWebView;

public class FreeCoinDialog_ViewBinding implements Unbinder {
  private FreeCoinDialog target;

  private View closeView;

  public FreeCoinDialog_ViewBinding(FreeCoinDialog target, View source) {
    this.target = target;

    View view;
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", AppWebView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new FreeCoinCloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    FreeCoinDialog target = this.target;
    // A second unbind throws here, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
