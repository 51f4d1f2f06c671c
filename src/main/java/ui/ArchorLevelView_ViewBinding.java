/*
 * Butter Knife binding that fills the two badge fields of an ArchorLevelView from a source view
 * and nulls them again on unbind.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

public class ArchorLevelView_ViewBinding implements Unbinder {
  private ArchorLevelView target;

  public ArchorLevelView_ViewBinding(ArchorLevelView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that error.
    target.vDtConsumeLevel = Utils.findRequiredViewAsType(source, R.id.v_dt_consume_level, "field 'vDtConsumeLevel'", TextView.class);
    target.vDtBaseLevel = Utils.findRequiredViewAsType(source, R.id.v_dt_base_level, "field 'vDtBaseLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArchorLevelView target = this.target;
    // A second unbind fails fast, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDtConsumeLevel = null;
    target.vDtBaseLevel = null;
  }
}
