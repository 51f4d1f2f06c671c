/*
 * List adapter for the private-anchor rows. It shares the user-list row layout and the
 * UserActionListener interface with RoomUserListAdapter. Each row shows an anchor's avatar, name,
 * id and level icon. Tapping the avatar reports the anchor's user info, and tapping the first
 * button runs addVideo, which either posts a VideoEvent on the default EventBus or hands off to
 * the listener.
 */
package room.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renqiqu.live.R;

import entity.RoomAnchorInfo;

import event.RoomInfoEvent;
import event.VideoEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import store.MyInfo;
import store.RoomConfig;
import store.RoomInfo;

import common.image.ImageUrlUtil;
import tools.glide.ImageLoader;
import ui.adapter.BaseListAdapter;
import ui.adapter.BaseViewHolder2;
import ui.util.AppUtils;
import ui.view.CircleImageView;

public class RoomPrivateAnchorAdapter extends BaseListAdapter<RoomAnchorInfo>
{
    /**
     * Optional; the holder checks it for null before each call.
     */
    RoomUserListAdapter.UserActionListener actionListener;
    
    public RoomPrivateAnchorAdapter(Context context, List<RoomAnchorInfo> list) {
        super(context, list, R.layout.item_userlist);
    }
    
    @Override
    public BaseViewHolder2 getHolder(View view, int position) {
        return new AnchorHolder(view);
    }

    public void setActionListener(RoomUserListAdapter.UserActionListener listener) {
        actionListener = listener;
    }

    class AnchorHolder extends BaseViewHolder2<RoomAnchorInfo>
    {
        public void showDetail() {
            if (actionListener != null && data != null) {
                actionListener.onShowDetail(data.userInfo);
            }
        }
        
        /**
         * The order of checks decides the outcome. An anchor whose useridx equals
         * RoomConfig.addPrivateId always gets the video event. Type 0 needs level 30, leader 100
         * or a prior agreement, and otherwise asks the listener for a private request. Type 2
         * needs level 10, and otherwise posts RoomInfoEvent 117 and ends through onActionDone. Any
         * other privateType does nothing.
         */
        public void addVideo() {
            if (data == null) {
                return;
            }
            if (data.useridx == RoomConfig.addPrivateId) {
                postVideoEvent();
                return;
            }
            if (data.privateType == 0) {
                // Either threshold is enough: level 25 with leader 120 passes, while level 25 with
                // leader 50 falls through to the agreement check.
                if (MyInfo.get().level >= 30 || MyInfo.get().leader >= 100) {
                    postVideoEvent();
                }
                else {
                    if (RoomInfo.hasAgreePriAnchor(data.useridx)) {
                        postVideoEvent();
                    }
                    else if (actionListener != null) {
                        actionListener.onPrivateRequest(data.useridx);
                    }
                }
            }
            else if (data.privateType == 2) {
                if (MyInfo.get().level < 10) {
                    EventBus.getDefault().post(new RoomInfoEvent(117));
                    if (actionListener != null) {
                        actionListener.onActionDone();
                    }
                }
                else {
                    postVideoEvent();
                }
            }
        }
        
        TextView vBtn2;
        ImageView levelIcon;
        TextView vUid;
        TextView vName;
        CircleImageView vHead;
        TextView vBtn1;
        
        public AnchorHolder(View view) {
            super(view);
        }
        
        @Override
        public void setData(RoomAnchorInfo anchor, int position) {
            // A row with no anchor or no userInfo keeps its previous data and views, because data
            // is replaced only after this check.
            if (anchor == null || anchor.userInfo == null) {
                return;
            }
            data = anchor;
            ImageLoader.loadAvatar(mContext, ImageUrlUtil.getFullUrl(anchor.userInfo.headImg), vHead);
            vName.setText(anchor.userInfo.nickName);
            vUid.setText(mContext.getString(R.string.string_id, anchor.useridx));
            // Every anchor row shows the same first-button label and hides the second button.
            vBtn1.setText(R.string.user_list_private_btn);
            vBtn2.setVisibility(View.GONE);
            levelIcon.setImageResource(AppUtils.getLeaderIcon(anchor.userInfo.level, anchor.userInfo.leader));
        }
        
        /**
         * Posts the holder's current data; addVideo has already returned if data was null.
         */
        private void postVideoEvent() {
            EventBus.getDefault().post(new VideoEvent(116, 0, data));
        }
    }
}
