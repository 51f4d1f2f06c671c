/*
 * Finds the title, hidden-count and list views under the given root and stores them in
 * RoomUserListDF. unbind nulls those fields and throws IllegalStateException on a second call.
 */
package room.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renqiqu.live.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoomUserListDF_ViewBinding implements Unbinder {
  private RoomUserListDF target;

  public RoomUserListDF_ViewBinding(RoomUserListDF target, View source) {
    this.target = target;

    // All three ids come from the app's R.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'",  TextView.class);
    target.vSecretNum = Utils.findRequiredViewAsType(source, com.renqiqu.live.R.id.secret_num, "field 'vSecretNum'",  TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.renqiqu.live.R.id.list, "field 'recyclerView'",  RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomUserListDF target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vSecretNum = null;
    target.recyclerView = null;
  }
}
