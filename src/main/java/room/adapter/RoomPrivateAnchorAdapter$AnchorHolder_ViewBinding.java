/*
 * Wires an anchor row's views into its AnchorHolder and attaches two debounced click handlers: the
 * head image calls showDetail and the first button calls addVideo. The two clickable views are
 * kept in fields so unbind can remove their listeners. The second button is bound only as a field
 * and gets no handler here.
 */
package room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

import ui.view.CircleImageView;

public class RoomPrivateAnchorAdapter$AnchorHolder_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until the first unbind; a second unbind sees null and throws.
     */
    private RoomPrivateAnchorAdapter.AnchorHolder target;
    private View headView;
    private View btn1View;
    
    public RoomPrivateAnchorAdapter$AnchorHolder_ViewBinding(final RoomPrivateAnchorAdapter.AnchorHolder target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing, and castView then checks the type, so a
        // layout without a proper head_image fails when the row is bound, not on first tap.
        View view = Utils.findRequiredView(source, R.id.head_image, "field 'vHead' and method 'showDetail'");
        target.vHead = Utils.castView(view, R.id.head_image, "field 'vHead'", CircleImageView.class);
        headView = view;
        view.setOnClickListener(new AnchorDetailClickListener(this, target));
        target.vName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'vName'", TextView.class);
        target.vUid = Utils.findRequiredViewAsType(source, R.id.uid, "field 'vUid'", TextView.class);
        target.levelIcon = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelIcon'", ImageView.class);
        // The local view variable is reused here for the button, after the head image has been
        // stored in headView.
        view = Utils.findRequiredView(source, R.id.btn_1, "field 'vBtn1' and method 'addVideo'");
        target.vBtn1 = Utils.castView(view, R.id.btn_1, "field 'vBtn1'", TextView.class);
        btn1View = view;
        view.setOnClickListener(new AnchorVideoClickListener(this, target));
        target.vBtn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'vBtn2'", TextView.class);
    }
    
    @Override
    public void unbind() {
        RoomPrivateAnchorAdapter.AnchorHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.vHead = null;
        target.vName = null;
        target.vUid = null;
        target.levelIcon = null;
        target.vBtn1 = null;
        target.vBtn2 = null;
        // Removing the listeners, which hold the holder, stops the views from keeping the unbound
        // holder reachable.
        headView.setOnClickListener(null);
        headView = null;
        btn1View.setOnClickListener(null);
        btn1View = null;
    }
}
