/*
 * Debounced click handler that calls sure on the VipDF it was built with; the clicked view is
 * ignored.
 */
package room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VipSureClickListener extends DebouncingOnClickListener {
  final VipDF_ViewBinding binding;

  final VipDF dialog;

  VipSureClickListener(VipDF_ViewBinding paramVipDF_ViewBinding, VipDF paramVipDF) {
    this.binding = paramVipDF_ViewBinding;
    this.dialog = paramVipDF;
  }

  @Override
  public void doClick(View paramView) {
    this.dialog.sure();
  }
}
