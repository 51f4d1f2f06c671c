package room.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds RoomUserListDF fields to the layout; there are no click handlers, so unbind only clears
 * fields.
 */
public class RoomUserListDF_ViewBinding implements Unbinder {
  private RoomUserListDF target;

  public RoomUserListDF_ViewBinding(RoomUserListDF target, View source) {
    this.target = target;

    // The title id comes from butterknife.R, while the other two ids are from the app's R.
    target.vTitle = Utils.b(source, R.id.title, "field 'vTitle'",  TextView.class);
    target.vSecretNum = Utils.b(source, com.renqiqu.live.R.id.secret_num, "field 'vSecretNum'",  TextView.class);
    target.recyclerView = Utils.b(source, com.renqiqu.live.R.id.list, "field 'recyclerView'",  RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomUserListDF target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vSecretNum = null;
    target.recyclerView = null;
  }
}
