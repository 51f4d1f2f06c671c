/*
 * Shows the signed-in user's message conversations and keeps the list in step with EventBus
 * events. onCreate loads the conversations for the stored user id from MessageDao into the
 * MessageCenterView and registers for events, and onDestroy unregisters. A MessageInfo event
 * passes a rebuilt entry to updateMessageType. A MessageCenterType event removes a conversation
 * once it has no stored contents left. Two bottom popups offer list-wide and per-item actions
 * through small listener classes that call back into this activity.
 */
package ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.renqiqu.live.R;

import app.prefs.MessageDao;

import entity.MessageCenterContent;
import entity.MessageCenterType;
import entity.MessageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import store.UserPreUtils;

import ui.base.BaseActivity;
import ui.global.AppStatus;
import ui.view.MessageCenterView;

public class MessageCenterActivity extends BaseActivity {
    private TextView titleView;
    private AppCompatImageView backButton;
    private AppCompatImageView rightButton;

    PopupWindow operationPopup;
    PopupWindow itemOperationPopup;

    MessageCenterView messageView;
    private List<MessageCenterType> messageTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        titleView = findViewById(R.id.title_center_text);
        titleView.setText("活动中心");
        backButton = findViewById(R.id.title_left_btn);
        rightButton = findViewById(R.id.title_right_btn);

        backButton.setOnClickListener(view -> hideKeyboard());
        rightButton.setOnClickListener(view -> openMessageOperation(view));

        messageTypes = new ArrayList<>();

        messageView = findViewById(R.id.view_message);
        // Integer.parseInt throws NumberFormatException unless the stored user id is a decimal
        // integer, so this screen needs a logged-in user.
        List<MessageCenterType> list = MessageDao.getInstance(this).getMessageTypes(Integer.parseInt(UserPreUtils.getUserId()));
        messageTypes.addAll(list);
        messageView.setData(messageTypes);

        messageView.setRecyclerViewItemClickListener(new MessageCenterAdapterListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate, so the destroyed activity receives no
        // further events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageInfo event) {
        // The stored conversation supplies only the content and unread count. Sender id, name,
        // head and time come from the event.
        MessageCenterType type_ = MessageDao.getInstance(AppStatus.instance).getMessageType(event.getIdx(), Integer.parseInt(UserPreUtils.getUserId()));
        MessageCenterType type = new MessageCenterType();
        type.setFrom_id(event.getIdx());
        type.setFrom_name(event.getNickname());
        type.setFrom_head(event.getPhoto());
        type.setUser_id(Integer.parseInt(UserPreUtils.getUserId()));
        type.setContent(type_.getContent());
        // The event timestamp is treated as milliseconds since the epoch, which is what Date(long)
        // expects.
        type.setRecvtime(new Date(event.getTimestamp()));
        type.setUnread(type_.getUnread());
        messageView.updateMessageType(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void openMessageOperation(View v) {
        // The popup is built once and reused. Dismissing it first lets it reappear at the new
        // anchor, because showAtLocation does nothing while the popup is already showing.
        if (operationPopup == null) initOperationPopup();
        if (operationPopup.isShowing()) operationPopup.dismiss();
        operationPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void showItemOperation(View v, MessageCenterType messageCenterType, int position) {
        // A popup still open for an earlier item is closed before the field is replaced; otherwise
        // it would stay on screen with no reference left to dismiss it.
        if (itemOperationPopup != null && itemOperationPopup.isShowing()) itemOperationPopup.dismiss();
        // rebuilt each time so the delete action acts on the item that was pressed
        initItemOperationPopup(messageCenterType, position);
        itemOperationPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the list-wide popup with mark-all-read, delete-all and cancel entries, each with a
     * listener that holds this activity.
     */
    private void initOperationPopup() {
        //添加layout
        operationPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(this, R.layout.pop_message_operation, null);
        TextView tv_allread = view.findViewById(R.id.tv_allread);
        TextView tv_delall = view.findViewById(R.id.tv_delall);
        TextView tv_cancel = view.findViewById(R.id.tv_cancle);
        tv_allread.setOnClickListener(new MarkAllReadClickListener(this));
        tv_delall.setOnClickListener(new DeleteAllClickListener(this));
        tv_cancel.setOnClickListener(new CancelOperationClickListener(this));
        //选择弹出框显示内容
        operationPopup.setContentView(view);
        // A background drawable combined with focusable lets touches outside the popup and the
        // back key dismiss it.
        operationPopup.setBackgroundDrawable(new BitmapDrawable());
        operationPopup.setFocusable(true);
        operationPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    /**
     * Reuses the list popup's layout, but hides the mark-all-read entry and relabels the delete
     * entry, whose listener receives this item and its adapter position.
     */
    private void initItemOperationPopup(MessageCenterType messageCenterType, int position) {
        //添加layout
        itemOperationPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(this, R.layout.pop_message_operation, null);
        TextView tv_allread = view.findViewById(R.id.tv_allread);
        TextView tv_delall = view.findViewById(R.id.tv_delall);
        TextView tv_cancel = view.findViewById(R.id.tv_cancle);
        tv_allread.setVisibility(View.GONE);
        tv_delall.setText("删除");
        tv_delall.setOnClickListener(new DeleteItemClickListener(this, position, messageCenterType));
        tv_cancel.setOnClickListener(new CancelItemOperationClickListener(this));
        //选择弹出框显示内容
        itemOperationPopup.setContentView(view);
        itemOperationPopup.setBackgroundDrawable(new BitmapDrawable());
        itemOperationPopup.setFocusable(true);
        itemOperationPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageCenterType event) {
        // Contents for that sender are reloaded. Only when none remain is the conversation deleted
        // from storage and removed from the view, so an event for a conversation that still has
        // messages changes nothing.
        List<MessageCenterContent> cList = MessageDao.getInstance(this).getMessageContents(event.getFrom_id(), Integer.parseInt(UserPreUtils.getUserId()));
        if (cList.size() == 0) {
            MessageDao.getInstance(this).deleteConversation(event.getFrom_id(), Integer.parseInt(UserPreUtils.getUserId()));
            messageView.removeMessageType(event);
        }
    }
}
