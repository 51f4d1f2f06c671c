/*
 * Binds RoomChatFragment's views: the public and private chat tabs, the private-message badge, the
 * message list and the unread-message label. The two tabs also get click listeners wired to
 * showPub and showPri. unbind nulls every field and detaches both listeners.
 */
package room.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

import ui.view.LinearInterceptRecyclerView;

public class RoomChatFragment_ViewBinding implements Unbinder {
  private RoomChatFragment fragment;

  private View pubView;

  private View priView;

  public RoomChatFragment_ViewBinding(RoomChatFragment paramRoomChatFragment, View paramView) {
    this.fragment = paramRoomChatFragment;
    // Each tab is found once as a plain View. That View is then cast to TextView for the field,
    // while the same View keeps the click listener. castView throws if the view is not a TextView.
    View view = Utils.findRequiredView(paramView, R.id.chat_tab_pub, "field 'tabPub' and method 'showPub'");
    paramRoomChatFragment.tabPub = Utils.castView(view, R.id.chat_tab_pub, "field 'tabPub'", TextView.class);
    this.pubView = view;
    view.setOnClickListener(new ShowPubClickListener(this, paramRoomChatFragment));
    view = Utils.findRequiredView(paramView, R.id.chat_tab_pri, "field 'tabPri' and method 'showPri'");
    paramRoomChatFragment.tabPri = Utils.castView(view, R.id.chat_tab_pri, "field 'tabPri'", TextView.class);
    this.priView = view;
    view.setOnClickListener(new ShowPriClickListener(this, paramRoomChatFragment));
    // priRed is kept as a plain View, so no cast is made.
    paramRoomChatFragment.priRed = Utils.findRequiredView(paramView, R.id.chat_pri_num, "field 'priRed'");
    paramRoomChatFragment.recyclerView = Utils.findRequiredViewAsType(paramView, R.id.recycler_view, "field 'recyclerView'", LinearInterceptRecyclerView.class);
    paramRoomChatFragment.unReadMessage = Utils.findRequiredViewAsType(paramView, R.id.chat_more, "field 'unReadMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomChatFragment roomChatFragment = this.fragment;
    // Fields are cleared before the listeners. A second call throws because fragment is already
    // null.
    if (roomChatFragment != null) {
      this.fragment = null;
      roomChatFragment.tabPub = null;
      roomChatFragment.tabPri = null;
      roomChatFragment.priRed = null;
      roomChatFragment.recyclerView = null;
      roomChatFragment.unReadMessage = null;
      this.pubView.setOnClickListener(null);
      this.pubView = null;
      this.priView.setOnClickListener(null);
      this.priView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
