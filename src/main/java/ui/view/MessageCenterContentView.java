/*
 * Shows one conversation of the message center as a RecyclerView list that this layout inflates
 * into itself at construction. The list passed to MessageCenterContentAdapter is changed here by
 * setData, addMessage and removeMessage, and each change is followed by notifyDataSetChanged. The
 * time label is shown on the first message and on any message that DateUtils.isMinutesApart, given
 * 10, reports as apart from the one before it. removeMessage deletes from MessageDao, updates the
 * list, then posts a MessageCenterType event carrying the sender id on the default EventBus.
 * Long-press menus come from BottomPanel, placed according to specialUpCenter.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renqiqu.live.R;

import entity.MessageCenterContent;
import entity.MessageCenterType;
import entity.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import app.prefs.MessageDao;

import org.greenrobot.eventbus.EventBus;

import store.UserPreUtils;

import ui.adapter.MessageCenterContentAdapter;
import ui.callback.ValueListener;
import ui.util.DateUtils;

/**
 * 消息中心的消息
 */
public class MessageCenterContentView extends ConstraintLayout {
    private MessageCenterContentAdapter adapter;
    private RecyclerView recyclerView;
    List<MessageCenterContent> contents = null;
    ValueListener imageClickListener;
    /**
     * Picks BottomPanel.showUpCenter over show when the item menu opens.
     */
    private boolean specialUpCenter = false;
    Context context;

    private void initRecyclerView() {
        // Passing this as root attaches the layout and returns this view, so findViewById searches
        // it.
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_message_list, this);
        recyclerView = convertView.findViewById(R.id.recycler_view);
        contents = new ArrayList<>();
        adapter = new MessageCenterContentAdapter(contents, context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The click and long-click listener objects get this view so they can call back into it,
        // for example into showItemMenu.
        adapter.setOnContentClickListener(new ContentItemClickListener(this));
        adapter.setOnContentLongClickListener(new ContentItemLongClickListener(this));

    }


    public void setRecyclerViewItemImageViewClickListener(ValueListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setSpecialUpCenter(boolean special) {
        this.specialUpCenter = special;
    }

    /**
     * Recomputes every flag from scratch; removeMessage calls it because a removal changes which
     * messages are neighbours.
     */
    public void updateTimeVisibility() {
        for (int i = 0; i < contents.size(); i++) {
            if (i == 0) {
                contents.get(i).setTimeVisible(true);
            } else {
                contents.get(i).setTimeVisible(DateUtils.isMinutesApart(contents.get(i - 1).getRecvtime(), contents.get(i).getRecvtime(), 10));
            }
        }
    }

    /**
     * Position must be a valid index and the receive time must be non-null. The user id must parse
     * as an int, or parseInt throws before anything is removed.
     */
    public void removeMessage(int position) {
        MessageCenterContent messageCenterContent = contents.get(position);
        MessageDao.getInstance(context)
                .deleteContent(
                        messageCenterContent.getFrom_id(),
                        Integer.parseInt(UserPreUtils.getUserId()),
                        messageCenterContent.getRecvtime().getTime()
                );

        // Removes every entry with the same receive time, not only the one at position; the i--
        // keeps the loop from skipping the element that shifts into slot i. Example: times [t1,
        // t2, t2] with position 1 leaves [t1].
        for (int i = 0; i < contents.size(); i++) {
            if (messageCenterContent.getRecvtime().getTime() == contents.get(i).getRecvtime().getTime()) {
                contents.remove(i);
                i--;
            }
        }

        updateTimeVisibility();
        adapter.notifyDataSetChanged();

        MessageCenterType type = new MessageCenterType();
        type.setFrom_id(messageCenterContent.getFrom_id());
        // Tells other subscribers that this sender's conversation changed.
        EventBus.getDefault().post(type);
    }

    void showItemMenu(MessageInfo.MessageContentBean messageInfoBean, int position, View view) {
        //长按

        BottomPanel bottomPanel = new BottomPanel(context);
        // The position goes to ContentMenuListener so the menu action can refer to the pressed
        // item.
        bottomPanel.setOnMenuClickListener(new ContentMenuListener(this, position, bottomPanel));
        if (specialUpCenter) {
            bottomPanel.showUpCenter(view);
        } else {
            bottomPanel.show(view);
        }
    }

    public MessageCenterContentView(Context context) {
        this(context, null);
    }

    public MessageCenterContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageCenterContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initRecyclerView, which reads this field for inflation and the adapter.
        this.context = context;
        initRecyclerView();
    }

    /**
     * Appends without recomputing time flags, so those are left as the caller sets them.
     */
    public void setData(List<MessageCenterContent> moreList) {
        contents.addAll(moreList);
        adapter.notifyDataSetChanged();
    }


    /**
     * Sets the flag only for the new last item. Example: at size 3 it compares items 1 and 2; a
     * first message added to an empty list keeps whatever flag it already has.
     */
    public void addMessage(MessageCenterContent info) {
        contents.add(info);

        if(contents.size() > 1){
            int index = contents.size();
            contents.get(index-1).setTimeVisible(DateUtils.isMinutesApart(contents.get(index-2).getRecvtime(), contents.get(index-1).getRecvtime(), 10));
        }

        adapter.notifyDataSetChanged();
    }
}
