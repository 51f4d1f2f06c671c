/*
 * Sets a ShareClickListener on R.id.room_share in the fragment's view at construction; unbind may
 * run once, throwing IllegalStateException afterwards, and removes the listener and drops the view
 * and target.
 */
package room;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

public class RoomLayerFragment_ViewBinding implements Unbinder {
  private RoomLayerFragment target;

  private View viewShare;

  public RoomLayerFragment_ViewBinding(final RoomLayerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.room_share, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new ShareClickListener(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
