/*
 * Connects a RoomChatComponent to its send button: the constructor requires R.id.chat_txt_sendBtn
 * in the source view and sets a ChatSendClickListener on it, and unbind, allowed only once, drops
 * the target and removes that listener.
 */
package room;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

public class RoomChatComponent_ViewBinding implements Unbinder {
  private RoomChatComponent target;

  private View viewSendBtn;

  public RoomChatComponent_ViewBinding(final RoomChatComponent target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chat_txt_sendBtn, "method 'showSendDF'");
    viewSendBtn = view;
    view.setOnClickListener(new ChatSendClickListener(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
  }
}
