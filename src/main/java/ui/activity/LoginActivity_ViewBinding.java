/*
 * Butter Knife view binding for LoginActivity, layered on the base login binding. The constructor
 * finds the guest, close, account, wx, qq and phone views in the source layout and stores the
 * guest label in the activity field. It then attaches debounced click listeners that call the
 * matching activity methods, and keeps each view in a field so unbind can detach the listener
 * later. unbind clears the activity reference first, detaches every listener and then lets the
 * base binding clean up.
 */
package ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

public class LoginActivity_ViewBinding extends BaseLoginAc_ViewBinding {
  private LoginActivity target;

  private View closeView;

  private View loginWxView;

  private View loginPhoneView;

  private View loginGuestView;

  private View loginQqView;

  private View loginAccountView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view, so every id used here must
    // exist in the inflated login layout.
    view = Utils.findRequiredView(source, R.id.login_guest, "field 'vLoginGuest' and method 'loginGuest'");
    target.vLoginGuest = Utils.castView(view, R.id.login_guest, "field 'vLoginGuest'", TextView.class);
    loginGuestView = view;
    // The debouncing listener ignores taps that come right after an accepted one, so a quick
    // double tap calls loginGuest once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginGuest();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_account, "method 'loginAccount'");
    loginAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'loginWx'");
    loginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'loginQQ'");
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone, "method 'loginPhone'");
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginPhone();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is nulled before the views are cleared, a second unbind call lands on this
    // exception instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLoginGuest = null;

    loginGuestView.setOnClickListener(null);
    loginGuestView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    loginAccountView.setOnClickListener(null);
    loginAccountView = null;
    loginWxView.setOnClickListener(null);
    loginWxView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;

    // The base binding is cleared last, after this class has released the views it owns.
    super.unbind();
  }
}
