/*
 * Wires the views of a RoomGiftChoiceAdapter row holder: the constructor finds the name text,
 * round avatar, more icon and divider in the row view and assigns them to the holder's fields,
 * throwing if any is missing or of the wrong type. unbind nulls all four fields and throws if
 * called after the bindings are already cleared.
 */
package room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

import ui.view.CircleImageView;

public class RoomGiftChoiceAdapter$ChoiceHolder_ViewBinding implements Unbinder {
  private RoomGiftChoiceAdapter.ChoiceHolder target;

  public RoomGiftChoiceAdapter$ChoiceHolder_ViewBinding(RoomGiftChoiceAdapter.ChoiceHolder target,
      View source) {
    this.target = target;

    target.vName = Utils.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    target.vHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'vHead'", CircleImageView.class);
    target.vMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'vMore'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    RoomGiftChoiceAdapter.ChoiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vName = null;
    target.vHead = null;
    target.vMore = null;
    target.line = null;
  }
}
