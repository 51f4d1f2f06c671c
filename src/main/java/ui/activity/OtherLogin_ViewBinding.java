/*
 * Butter Knife binding for OtherLogin. It fills the title and next fields and wires next and back
 * to debounced clicks that call the activity's next and back methods. unbind reverses this before
 * the base login binding clears its own part.
 */
package ui.activity;

import android.view.View;
import android.widget.TextView;

import com.renqiqu.live.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OtherLogin_ViewBinding extends BaseLoginAc_ViewBinding {
  private OtherLogin target;

  private View nextView;

  private View backView;

  public OtherLogin_ViewBinding(final OtherLogin target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view, and throws if the view is missing or
    // is not a TextView.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.renqiqu.live.R.id.next, "field 'vNext' and method 'next'");
    target.vNext = Utils.castView(view, com.renqiqu.live.R.id.next, "field 'vNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, com.renqiqu.live.R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    OtherLogin target = this.target;
    // target is nulled before anything else, so a second unbind ends here instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
