/*
 * Binds the gift page holder's inner view pager and indicator radio group from the inflated page
 * view. findRequiredViewAsType throws if either id is missing or has the wrong type, so a bad
 * layout fails at bind time. unbind clears both fields and may be called only once.
 */
package room.adapter;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

import ui.view.GiftViewPager;

public class RoomGiftVPAdapter$VPHolder_ViewBinding implements Unbinder
{
    private RoomGiftVPAdapter.VPHolder target;
    
    public RoomGiftVPAdapter$VPHolder_ViewBinding(RoomGiftVPAdapter.VPHolder target, View source) {
        this.target = target;
        target.vp = Utils.findRequiredViewAsType(source, R.id.gift_child_vp, "field 'vp'", GiftViewPager.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.gift_indicator, "field 'radioGroup'", RadioGroup.class);
    }
    
    @Override
    public void unbind() {
        RoomGiftVPAdapter.VPHolder holder = this.target;
        // target is nulled on the first unbind, so a second call lands here and throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.vp = null;
        holder.radioGroup = null;
    }
}
