/*
 * Shows the stored messages of one conversation, chosen by the from_id extra, and appends new ones
 * as MessageInfo events arrive. On creation it records the open conversation in
 * AppConfig.currentFromId, stores an unread count of 0 for it, loads its contents and uses the
 * first message's sender name as the title. onDestroy resets the marker to 0 and unregisters from
 * EventBus.
 */
package ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.renqiqu.live.R;

import app.prefs.MessageDao;

import entity.MessageCenterContent;
import entity.MessageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import store.UserPreUtils;

import ui.base.BaseActivity;
import ui.global.AppConfig;
import ui.util.DateUtils;
import ui.view.MessageCenterContentView;

public class MessageCenterContentActivity extends BaseActivity {
    private int fromId;

    private TextView titleView;
    private AppCompatImageView backButton;

    private MessageCenterContentView messageView;
    private List<MessageCenterContent> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center_content);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        // A missing extra yields 0, the same value onDestroy writes back when this screen closes.
        fromId = intent.getIntExtra("from_id", 0);
        AppConfig.currentFromId = fromId;//标记当前处于那个聊天界面

        titleView = findViewById(R.id.title_center_text);
        backButton = findViewById(R.id.title_left_btn);

        backButton.setOnClickListener(view -> hideKeyboard());

        messageView = findViewById(R.id.view_message);
        messages = new ArrayList<>();
        MessageDao.getInstance(this).updateUnread(fromId, Integer.parseInt(UserPreUtils.getUserId()), 0);
        List<MessageCenterContent> list = MessageDao.getInstance(this).getMessageContents(fromId, Integer.parseInt(UserPreUtils.getUserId()));
        // get(0) throws IndexOutOfBoundsException when the conversation has no stored contents, so
        // this screen must only be opened for a conversation with at least one message.
        MessageCenterContent content = list.get(0);
        titleView.setText(content.getFrom_name());
        messages.addAll(list);
        // The first message always shows its time. Each later one shows it according to
        // isMinutesApart against the previous message, with 10 minutes.
        for (int i = 0; i < messages.size(); i++) {
            if (i == 0)
                messages.get(i).setTimeVisible(true);
            else {
                // Each message is compared only with its immediate predecessor, not with the last
                // message that showed a time.
                boolean isVisible = DateUtils.isMinutesApart(messages.get(i - 1).getRecvtime(), messages.get(i).getRecvtime(), 10);
                messages.get(i).setTimeVisible(isVisible);
            }
        }
        messageView.setData(messages);

        messageView.setRecyclerViewItemImageViewClickListener(new MessageImageClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.currentFromId = 0;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageInfo event) {
        // The item is built from the event alone, and this handler does not write it to
        // MessageDao.
        MessageCenterContent content = new MessageCenterContent();
        content.setFrom_id(event.getIdx());
        content.setFrom_name(event.getNickname());
        content.setFrom_head(event.getPhoto());
        content.setUser_id(Integer.parseInt(UserPreUtils.getUserId()));
        // The text is the toString of the event's content beans list.
        content.setContent(event.getContentBeans().toString());
        content.setRecvtime(new Date(event.getTimestamp()));
        messageView.addMessage(content);
    }
}
