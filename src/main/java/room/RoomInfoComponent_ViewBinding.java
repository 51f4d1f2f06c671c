/*
 * Fills RoomInfoComponent's follow button and two count views from the source view;
 * findRequiredViewAsType fails if an id is missing or of the wrong type. unbind may run once,
 * throwing IllegalStateException after that, and nulls the three fields.
 */
package room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

public class RoomInfoComponent_ViewBinding implements Unbinder {
  private RoomInfoComponent target;

  public RoomInfoComponent_ViewBinding(RoomInfoComponent target, View source) {
    this.target = target;

    target.vFamilyFollow = Utils.findRequiredViewAsType(source, R.id.family_follow, "field 'vFamilyFollow'", ImageView.class);
    target.vUsersNum = Utils.findRequiredViewAsType(source, R.id.users_num, "field 'vUsersNum'", TextView.class);
    target.vPrivateAnchorsNum = Utils.findRequiredViewAsType(source, R.id.private_anchors, "field 'vPrivateAnchorsNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    RoomInfoComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFamilyFollow = null;
    target.vUsersNum = null;
    target.vPrivateAnchorsNum = null;
  }
}
