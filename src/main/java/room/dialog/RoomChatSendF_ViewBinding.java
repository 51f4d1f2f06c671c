/*
 * Connects RoomChatSendF to its layout. It fills three view fields, and it gives seven views click
 * listeners that receive both this binding and the fragment. Each clicked view is also kept in a
 * view7f… field so that unbind can detach its listener. unbind clears the fragment's fields and
 * listeners and throws IllegalStateException if called twice.
 */
package room.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

public class RoomChatSendF_ViewBinding implements Unbinder {
  private RoomChatSendF target;

  private View view7f09001e;

  private View view7f09001d;

  private View view7f090020;

  private View view7f09001f;

  private View view7f090022;

  private View view7f090027;

  private View view7f0900ff;

  public RoomChatSendF_ViewBinding(RoomChatSendF target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method this view serves and goes into the exception
    // thrown when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.to_name, "field 'vToName' and method 'showChoiceView'");
    // castView checks that the found view really is a TextView before it is assigned.
    target.vToName = Utils.castView(view, R.id.to_name, "field 'vToName'",  TextView.class);
    view7f09001e = view;
    view.setOnClickListener(new ShowChoiceClickListener(this, target));
    // findRequiredViewAsType combines the lookup and the type check in one call.
    target.vChatEdit = Utils.findRequiredViewAsType(source, R.id.chat_edit, "field 'vChatEdit'",  EditText.class);
    target.rvChoice = Utils.findRequiredViewAsType(source, R.id.rv_choice_list, "field 'rvChoice'",  RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.chat_pub, "method 'selectTab'");
    view7f09001d = view;
    // Each of the four tab views gets its own listener class.
    view.setOnClickListener(new SelectTabOneClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.chat_pri, "method 'selectTab'");
    view7f090020 = view;
    view.setOnClickListener(new SelectTabTwoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.chat_trumpet_small, "method 'selectTab'");
    view7f09001f = view;
    view.setOnClickListener(new SelectTabThreeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.chat_trumpet_big, "method 'selectTab'");
    view7f090022 = view;
    view.setOnClickListener(new SelectTabFourClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.chat_face, "method 'showFaceDF'");
    view7f090027 = view;
    view.setOnClickListener(new ShowFaceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.send, "method 'sendChat'");
    view7f0900ff = view;
    view.setOnClickListener(new SendChatClickListener(this, target));
  }

  @Override
  public void unbind() {
    RoomChatSendF target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even a failure below leaves the binding marked as
    // released.
    this.target = null;

    target.vToName = null;
    target.vChatEdit = null;
    target.rvChoice = null;

    // Removing the listeners stops the views from keeping the binding and fragment reachable.
    view7f09001e.setOnClickListener(null);
    view7f09001e = null;
    view7f09001d.setOnClickListener(null);
    view7f09001d = null;
    view7f090020.setOnClickListener(null);
    view7f090020 = null;
    view7f09001f.setOnClickListener(null);
    view7f09001f = null;
    view7f090022.setOnClickListener(null);
    view7f090022 = null;
    view7f090027.setOnClickListener(null);
    view7f090027 = null;
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
  }
}
