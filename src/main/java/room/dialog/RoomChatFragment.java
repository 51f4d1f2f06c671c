package room.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.EmptyUtils;
import app.net.ServerUrls;
import app.network.HttpHelper;

import app.ui.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renqiqu.live.R;

import entity.ChatMessageBean;
import entity.SimpleUserInfo;

import room.adapter.LiveChatMessageAdapter;

import store.RoomConfig;
import store.UserPreUtils;

import ui.base.BaseBindFragment;
import ui.util.DisplayUtils;
import ui.util.InputUtils;
import ui.view.LinearInterceptRecyclerView;

/**
 * Room chat with public and private tabs sharing one RecyclerView. Switching tabs swaps only the
 * adapter.
 */
public class RoomChatFragment extends BaseBindFragment {
  TextView tabPub;

  TextView tabPri;

  View priRed;

  LinearInterceptRecyclerView recyclerView;

  TextView unReadMessage;

  private LinearLayoutManager layoutManager;

  LiveChatMessageAdapter pubAdapter;

  LiveChatMessageAdapter priAdapter;

  boolean showingPri;

  /**
   * Counts messages that arrive while the user is scrolled away. The badge displays at most 99+.
   */
  private int unreadCount = 0;

  /**
   * While this is true, new messages do not auto-scroll. resetUnread and clearMessages clear it.
   */
  boolean userScrolled = false;

  boolean atBottom;

  private void bindListeners() {
    this.unReadMessage.setOnClickListener(new RoomChatClickListener(this));
    this.recyclerView.addOnScrollListener(new RoomChatScrollListener(this));
    ChatItemChildClickListener chatItemChildClickListener = new ChatItemChildClickListener(this);
    ChatMessageActionListener chatMessageActionListener = new ChatMessageActionListener(this);
    this.pubAdapter.setOnItemChildClickListener(chatItemChildClickListener);
    this.pubAdapter.setChatListener(chatMessageActionListener);
    this.priAdapter.setChatListener(chatMessageActionListener);
  }

  private void initRecycler() {
    this.layoutManager = (LinearLayoutManager)this.recyclerView.getLayoutManager();
    this.recyclerView.setHasFixedSize(true);
    this.pubAdapter = new LiveChatMessageAdapter();
    this.pubAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    this.recyclerView.setAdapter(this.pubAdapter);
    this.pubAdapter.setContext(getActivity());
    // The decoration is added to the RecyclerView, not an adapter, so it still applies after
    // switching to the private adapter.
    this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, DisplayUtils.dipToPx(requireActivity(), 3.0F), false));
    this.priAdapter = new LiveChatMessageAdapter();
    this.priAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    this.priAdapter.setContext(getActivity());
  }

  final void resetUnread() {
    this.userScrolled = false;
    this.unreadCount = 0;
    InputUtils.setViewVisible(this.unReadMessage, false);
  }

  void scrollToBottom(boolean paramBoolean) {
    if (this.recyclerView != null && this.layoutManager != null) {
      int i = this.layoutManager.findLastVisibleItemPosition();
      int j = this.layoutManager.findLastCompletelyVisibleItemPosition();
      // atBottom is true when the last visible item is also fully visible, for example positions
      // 20 and 20.
      this.atBottom = (i == j);
      // The list is nudged only when the skip flag is off, it is not at the bottom, and the user
      // has not scrolled.
      if (paramBoolean || this.atBottom || this.userScrolled)
        return;
      View view = this.layoutManager.findViewByPosition(j);
      if (view == null)
        return;
      this.recyclerView.post(new ScrollToBottomRunnable(this, view));
    }
  }

  final void updateUnreadBadge() {
    if (this.unreadCount != 0 && this.unReadMessage != null) {
      // Counts up to 98 show as-is. 99 or more show as 99 with a "+" suffix.
      if (this.unreadCount < 99) {
        this.unReadMessage.setText(String.format(this.context.getString(R.string.chat_more_string), new Object[] { Integer.valueOf(this.unreadCount), "" }));
      } else {
        this.unReadMessage.setText(String.format(this.context.getString(R.string.chat_more_string), new Object[] { Integer.valueOf(99), "+" }));
      }
      InputUtils.setViewVisible(this.unReadMessage, true);
    }
  }

  @Override
  protected void initViews(View paramView) {
    initRecycler();
    bindListeners();
  }

  public void addMessage(ChatMessageBean paramChatMessageBean) {
    if (EmptyUtils.isEmpty(paramChatMessageBean))
      return;
    if (this.recyclerView == null || this.pubAdapter == null)
      return;
    appendMessage(paramChatMessageBean);
    afterInsert(this.pubAdapter);
  }

  // Drops repeated messages and replaces a trailing low-level enter/leave notice instead of stacking them.
  private void appendMessage(ChatMessageBean paramChatMessageBean) {
    if (EmptyUtils.isEmptyCollection(this.pubAdapter.getData())) {
      this.pubAdapter.addData(paramChatMessageBean);
      return;
    }
    // Compares against the newest message. Identical consecutive content of type 0 or 3 is
    // dropped.
    ChatMessageBean chatMessageBean = (ChatMessageBean)this.pubAdapter.getData().get(this.pubAdapter.getData().size() - 1);
    if (paramChatMessageBean.getContentType() == 0 && chatMessageBean.getContentType() == 0 && chatMessageBean.getContent().equals(paramChatMessageBean.getContent()))
      return;
    if (paramChatMessageBean.getContentType() == 3 && chatMessageBean.getContentType() == 3 && chatMessageBean.getContent().equals(paramChatMessageBean.getContent()))
      return;
    // Appends directly unless the new message is an enter notice or the previous one is a leave
    // notice.
    if (!paramChatMessageBean.getContent().contains("进入房间") && !chatMessageBean.getContent().contains("离开房间")) {
      this.pubAdapter.addData(paramChatMessageBean);
      return;
    }
    if (chatMessageBean.getContent().contains("进入房间") || chatMessageBean.getContent().contains("离开房间")) {
      SimpleUserInfo[] arrayOfSimpleUserInfo = chatMessageBean.userInfos;
      // Only a previous notice from a user below level 10 is replaced in place. Higher levels stay
      // visible.
      if (arrayOfSimpleUserInfo != null && arrayOfSimpleUserInfo[0].userLevel < 10) {
        this.pubAdapter.getData().remove(this.pubAdapter.getData().size() - 1);
        this.pubAdapter.getData().add(paramChatMessageBean);
        this.pubAdapter.notifyItemChanged(this.pubAdapter.getData().size() - 1);
        return;
      }
    }
    this.pubAdapter.addData(paramChatMessageBean);
  }

  public void addPriMessage(ChatMessageBean paramChatMessageBean) {
    if (EmptyUtils.isEmpty(paramChatMessageBean))
      return;
    if (this.recyclerView == null || this.priAdapter == null)
      return;
    this.priAdapter.addData(paramChatMessageBean);
    if (!this.showingPri)
      InputUtils.setViewVisible(this.priRed, true);
    afterInsert(this.priAdapter);
  }

  private void afterInsert(LiveChatMessageAdapter paramLiveChatMessageAdapter) {
    // Order matters: scrollToLatest may reset userScrolled before atBottom is recomputed for the
    // unread count.
    if (!this.userScrolled)
      scrollToLatest(paramLiveChatMessageAdapter);
    scrollToBottom(false);
    // Messages that land off-screen while the user reads history increase the badge.
    if ((!this.atBottom && this.userScrolled)) {
      this.unreadCount++;
      updateUnreadBadge();
    }
  }

  public void clearMessages() {
    this.userScrolled = false;
    if (this.pubAdapter != null)
      this.pubAdapter.setNewData(null);
    if (this.priAdapter != null)
      this.priAdapter.setNewData(null);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_room_chat;
  }

  public void onFollowClick(int paramInt, View paramView, ChatMessageBean paramChatMessageBean) {
    if (paramInt == Integer.parseInt(UserPreUtils.getUserId())) {
      Toast.makeText(this.context, "自己不能关注自己", Toast.LENGTH_SHORT).show();
      return;
    }
    HttpHelper.requestWithCallback(ServerUrls.getRoomOperateUrl(paramInt), new FollowCallback(this, paramInt, paramView, paramChatMessageBean));
  }

  void onFollowed(int roomId) {
    RoomConfig.isRoomAttention = true;
  }

  public void showPub() {
    this.showingPri = false;
    this.tabPub.setBackgroundResource(R.drawable.shape_red_btn2);
    this.tabPri.setBackground(null);
    this.recyclerView.setAdapter(this.pubAdapter);
    InputUtils.setViewVisible(this.unReadMessage, false);
    // The 500 ms delay runs afterInsert only after the swapped-in adapter has had time to lay out.
    this.recyclerView.postDelayed(() -> afterInsert(this.pubAdapter), 500L);
  }

  public void showPri() {
    this.showingPri = true;
    this.tabPub.setBackground(null);
    this.tabPri.setBackgroundResource(R.drawable.shape_red_btn2);
    InputUtils.setViewVisible(this.priRed, false);
    this.recyclerView.setAdapter(this.priAdapter);
    this.recyclerView.postDelayed(() -> afterInsert(this.priAdapter), 500L);
  }

  void scrollToLatest(LiveChatMessageAdapter paramLiveChatMessageAdapter) {
    if (paramLiveChatMessageAdapter == null)
      return;
    // Jumps instantly when nothing or more than 5 items are unread, and smooth-scrolls over 1 to 5
    // new items.
    if (this.unreadCount > 5 || this.unreadCount == 0) {
      this.recyclerView.scrollToPosition(paramLiveChatMessageAdapter.getItemCount() - 1);
    } else {
      this.recyclerView.smoothScrollToPosition(paramLiveChatMessageAdapter.getItemCount() - 1);
    }
    resetUnread();
  }
}
