/*
 * Wires the views of a RoomChatChoiceAdapter row holder: the constructor looks up the name text,
 * selection mark and divider in the inflated row and stores them in the holder's fields, failing
 * if any id is absent or of the wrong type. unbind clears those fields again and may run only
 * once.
 */
package room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

public class RoomChatChoiceAdapter$ChoiceHolder_ViewBinding implements Unbinder {
  private RoomChatChoiceAdapter.ChoiceHolder target;

  public RoomChatChoiceAdapter$ChoiceHolder_ViewBinding(RoomChatChoiceAdapter.ChoiceHolder target,
      View source) {
    this.target = target;

    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    target.vSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'vSelect'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    RoomChatChoiceAdapter.ChoiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vName = null;
    target.vSelect = null;
    target.line = null;
  }
}
