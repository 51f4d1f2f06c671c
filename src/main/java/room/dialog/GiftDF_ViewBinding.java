/*
 * Butter Knife binding for GiftDF: the constructor looks up six views by id and writes them into
 * the dialog's fields, then hooks the recharge and send buttons to toRecharge and sendGift. unbind
 * reverses all of this and may run only once for each binding.
 */
package room.dialog;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renqiqu.live.R;

public class GiftDF_ViewBinding implements Unbinder {
  private GiftDF target;

  private View sendView;

  private View rechargeView;

  public GiftDF_ViewBinding(GiftDF paramGiftDF, View paramView) {
    this.target = paramGiftDF;
    // Each findRequired call throws when the id is missing from the layout, and the quoted text
    // names the field or method in that error.
    paramGiftDF.rvChoice = Utils.findRequiredViewAsType(paramView, R.id.send_to_choice, "field 'rvChoice'", RecyclerView.class);
    paramGiftDF.firstTab = Utils.findRequiredViewAsType(paramView, R.id.gift_tab1, "field 'firstTab'", RadioGroup.class);
    paramGiftDF.secondTab = Utils.findRequiredViewAsType(paramView, R.id.gift_tab2, "field 'secondTab'", TabLayout.class);
    paramGiftDF.vBag = Utils.findRequiredViewAsType(paramView, R.id.gift_bag, "field 'vBag'", TextView.class);
    paramGiftDF.firstVP = Utils.findRequiredViewAsType(paramView, R.id.gift_vp, "field 'firstVP'", ViewPager.class);
    paramGiftDF.vCash = Utils.findRequiredViewAsType(paramView, R.id.gift_user_cash, "field 'vCash'", TextView.class);
    View view = Utils.findRequiredView(paramView, R.id.gift_recharge, "method 'toRecharge'");
    // The button views are kept so that unbind can detach their click listeners.
    this.rechargeView = view;
    view.setOnClickListener(new RechargeClickListener(this, paramGiftDF));
    view = Utils.findRequiredView(paramView, R.id.sendBtn, "method 'sendGift'");
    this.sendView = view;
    view.setOnClickListener(new SendGiftClickListener(this, paramGiftDF));
  }

  @Override
  public void unbind() {
    GiftDF giftDF = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing again.
    if (giftDF != null) {
      this.target = null;
      giftDF.rvChoice = null;
      giftDF.firstTab = null;
      giftDF.secondTab = null;
      giftDF.vBag = null;
      giftDF.firstVP = null;
      giftDF.vCash = null;
      this.rechargeView.setOnClickListener(null);
      this.rechargeView = null;
      this.sendView.setOnClickListener(null);
      this.sendView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
