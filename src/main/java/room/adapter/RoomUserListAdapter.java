/*
 * List adapter for the room's user list; each row shows avatar, name, id and level icon and offers
 * detail, gift and whisper actions. Gift and whisper first check through RoomInfo.getUser that the
 * user is still in the room, and if not they drop the row locally instead of posting. A successful
 * action posts a GiftEvent or ChatEvent on the default EventBus and then calls the optional
 * listener's onActionDone.
 */
package room.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renqiqu.live.R;

import entity.SimpleUserInfo;
import entity.UserDetailInfo;

import event.ChatEvent;
import event.GiftEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import store.RoomInfo;

import common.image.ImageUrlUtil;
import tools.glide.ImageLoader;
import ui.adapter.BaseListAdapter;
import ui.adapter.BaseViewHolder2;
import ui.util.AppUtils;
import ui.util.ToastUtils;
import ui.view.CircleImageView;

public class RoomUserListAdapter extends BaseListAdapter<UserDetailInfo>
{
    UserActionListener actionListener;
    
    public RoomUserListAdapter(Context context, List<UserDetailInfo> userList) {
        super(context, userList, R.layout.item_userlist);
    }
    
    @Override
    public BaseViewHolder2 getHolder(View view, int position) {
        return new UserHolder(view);
    }
    
    public void setActionListener(UserActionListener listener) {
        actionListener = listener;
    }
    
    class UserHolder extends BaseViewHolder2<UserDetailInfo>
    {
        /**
         * Passes the whole UserDetailInfo, whereas the anchor adapter passes its nested userInfo.
         */
        public void showDetail() {
            if (actionListener != null) {
                actionListener.onShowDetail(data);
            }
        }
    
        public void sendGift() {
            if (RoomInfo.getUser(data.getUserid()) == null) {
                // 已经不在房间里
                ToastUtils.show("TA刚刚离开");
                // Removes the stale row from the adapter's list and refreshes, so the departed
                // user's row disappears right after the toast.
                list.remove(data);
                notifyDataSetChanged();
                return;
            }
            // The event carries a SimpleUserInfo built from the row's user, and onActionDone is
            // called only after the event has been posted.
            EventBus.getDefault().post(new GiftEvent(132, new SimpleUserInfo(data)));
            if (actionListener != null) {
                actionListener.onActionDone();
            }
        }
    
        public void whisper() {
            if (RoomInfo.getUser(data.getUserid()) == null) {
                // 已经不在房间里
                ToastUtils.show("TA刚刚离开");
                list.remove(data);
                notifyDataSetChanged();
                return;
            }
            EventBus.getDefault().post(new ChatEvent(124, data));
            if (actionListener != null) {
                actionListener.onActionDone();
            }
        }
    
        ImageView levelIcon;
        TextView vUid;
        TextView vName;
        CircleImageView vHead;
        
        public UserHolder(View view) {
            super(view);
        }
        
        @Override
        public void setData(UserDetailInfo user, int position) {
            // A null user leaves the row showing its previous contents.
            if (user == null) {
                return;
            }
            data = user;
            ImageLoader.loadAvatar(mContext, ImageUrlUtil.getFullUrl(user.headImg), vHead);
            vName.setText(user.nickName);
            vUid.setText(mContext.getString(R.string.string_id, user.getUserid()));
            levelIcon.setImageResource(AppUtils.getLeaderIcon(user.level, user.leader));
        }
    }
    
    /**
     * Callbacks shared by both room list adapters: onShowDetail for avatar taps, onPrivateRequest
     * for anchors that need approval, and onActionDone after a gift, whisper or anchor action has
     * been handled.
     */
    public interface UserActionListener
    {
        void onShowDetail(UserDetailInfo user);
        
        void onPrivateRequest(int anchorId);
        
        void onActionDone();
    }
}
