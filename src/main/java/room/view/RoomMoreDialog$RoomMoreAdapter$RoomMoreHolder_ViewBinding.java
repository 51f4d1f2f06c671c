/*
 * Assigns the holder's icon and name views from the item view and fails if either id is missing or
 * has the wrong type; unbind nulls them again.
 */
package room.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renqiqu.live.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoomMoreDialog$RoomMoreAdapter$RoomMoreHolder_ViewBinding implements Unbinder {
    private RoomMoreDialog.RoomMoreAdapter.RoomMoreHolder target;

    public RoomMoreDialog$RoomMoreAdapter$RoomMoreHolder_ViewBinding(RoomMoreDialog.RoomMoreAdapter.RoomMoreHolder target, View source) {
        this.target = target;

        target.vIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'vIcon'", ImageView.class);
        target.vName = Utils.findRequiredViewAsType(source, com.renqiqu.live.R.id.name, "field 'vName'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomMoreDialog.RoomMoreAdapter.RoomMoreHolder target = this.target;
        // Clearing the target first makes any later unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vIcon = null;
        target.vName = null;
    }
}
