/*
 * Assigns the dialog's title and recycler views from the source view and fails if either is
 * missing; unbind nulls both, which the dialog's load callbacks check for.
 */
package room.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renqiqu.live.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoomMoreDialog_ViewBinding implements Unbinder {
  private RoomMoreDialog target;

  public RoomMoreDialog_ViewBinding(RoomMoreDialog target, View source) {
    this.target = target;
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.renqiqu.live.R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomMoreDialog target = this.target;
    // Calling unbind twice throws here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.vTitle = null;
    target.mRecyclerView = null;
  }
}
