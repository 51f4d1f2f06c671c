package ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renqiqu.live.R;

import entity.MessageCenterType;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.MessageCenterAdapter;
import ui.callback.PositionedViewListener;

/**
 * 消息中心
 */
public class MessageCenterView extends ConstraintLayout {
    private MessageCenterAdapter adapter;
    private RecyclerView recyclerView;
    List<MessageCenterType> types = null;
    PositionedViewListener itemClickListener;
    private Context context;

    private void initRecyclerView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_message_list, this);
        recyclerView = convertView.findViewById(R.id.recycler_view);
        types = new ArrayList<>();
        adapter = new MessageCenterAdapter(types);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new TypeItemClickListener(this));
        adapter.setOnItemLongClickListener(new TypeItemLongClickListener(this));

    }

    public void markRead(int position) {
        if (position >= types.size()) return;
        if (types.get(position) == null) return;
        types.get(position).setUnread(0);
        adapter.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= types.size()) return;
        if (types.get(position) == null) return;
        types.remove(position);
        adapter.notifyDataSetChanged();
    }


    public void setRecyclerViewItemClickListener(PositionedViewListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MessageCenterView(Context context) {
        super(context);
    }

    public MessageCenterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MessageCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initRecyclerView();
    }


    public void setData(List<MessageCenterType> typesList) {
        if (typesList == null) return;
        types.addAll(typesList);
        adapter.notifyDataSetChanged();
    }

    public void updateMessageType(MessageCenterType messageCenterType) {

        //更新次列表

        boolean isNew = true;

        for (int i = 0; i < types.size(); i++) {
            if (messageCenterType.getFrom_id() == types.get(i).getFrom_id()) {
                types.get(i).setUnread(types.get(i).getUnread() + messageCenterType.getUnread());
                types.get(i).setRecvtime(messageCenterType.getRecvtime());
                types.get(i).setContent(messageCenterType.getContent());
                //消息来自于列表
                isNew = false;
                break;
            }
        }
        if (isNew) {
            types.add(messageCenterType);
        }

        adapter.notifyDataSetChanged();
    }

    public void removeMessageType(MessageCenterType messageCenterType) {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getFrom_id() == messageCenterType.getFrom_id()) {
                types.remove(i);
            }
        }

        adapter.notifyDataSetChanged();
    }

    public void markAllAsRead() {
        for (int i = 0; i < types.size(); i++) {
            types.get(i).setUnread(0);
        }
        adapter.notifyDataSetChanged();
    }

    public void clear(){
        types.clear();
        adapter.notifyDataSetChanged();;
    }
}
