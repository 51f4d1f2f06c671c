/*
 * Drives the room header: icon, name and id from RoomConfig, a follow toggle, the user and private
 * anchor counts, and a more button. Views are bound before use, follow state is fetched from the
 * server when built and flipped by a request on click, and RoomInfoEvent actions refresh the
 * counts or open a VIP dialog. Every click passes canClick first. unregisterEvents closes any user
 * list dialog and unbinds.
 */
package room;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renqiqu.live.R;

import event.RoomInfoEvent;

import app.network.HttpHelper;
import app.net.ServerUrls;
import common.image.ImageUrlUtil;

import tools.glide.ImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import room.dialog.RoomUserListDF;
import room.dialog.VipDF;
import room.view.RoomMoreDialog;

import store.RoomConfig;
import store.RoomInfo;

import ui.util.ToastUtils;
import ui.view.CircleImageView;

public class RoomInfoComponent extends BaseRoomComponent implements View.OnClickListener {

    private Unbinder unbinder;

    private RoomUserListDF userListDialog;
    /**
     * Package-private because RoomInfoComponent_ViewBinding assigns these during ButterKnife.bind
     * in initViews; they are null before that and after unbind.
     */
    ImageView vFamilyFollow;

    private RoomMoreDialog moreDialog;

    TextView vUsersNum;
    TextView vPrivateAnchorsNum;

    public RoomInfoComponent(FragmentActivity fragmentActivity, ViewGroup group, FragmentManager manager) {
        super(fragmentActivity, group, manager);
        initViews();
    }

    /**
     * Sends operation 2 when following and 1 otherwise. On a positive result code the flag flips
     * and the icon follows it, head_unfollow meaning followed; otherwise the failure toast is
     * chosen from the unchanged flag. Example: not following, result 1 gives "关注成功" and the flag
     * becomes true.
     */
    private void toggleFollow() {
        String url = ServerUrls.getOperateRoomUrl(RoomConfig.isRoomAttention ? 2 : 1, RoomConfig.roomId);
        HttpHelper.getJsonOnMain(url).subscribe(json -> {
            if (ServerUrls.getResultCode(json) > 0) {
                if (RoomConfig.isRoomAttention) {
                    ToastUtils.show("取消关注成功");
                    RoomConfig.isRoomAttention = false;
                    vFamilyFollow.setImageResource(R.mipmap.head_follow);
                } else {
                    ToastUtils.show("关注成功");
                    RoomConfig.isRoomAttention = true;
                    vFamilyFollow.setImageResource(R.mipmap.head_unfollow);
                }
            } else {
                ToastUtils.show(RoomConfig.isRoomAttention ? "取消关注失败" : "关注失败");
            }
        }, Throwable::printStackTrace);
    }

    private void refreshFollowState() {
        HttpHelper.getJsonOnMain(ServerUrls.getMyRoomUrl(RoomConfig.roomId)).subscribe(json -> {
            // A positive "favor" field means followed; the icon uses the same mapping as
            // toggleFollow.
            RoomConfig.isRoomAttention = ServerUrls.hasPositiveField(json, "favor");
            vFamilyFollow.setImageResource(RoomConfig.isRoomAttention ? R.mipmap.head_unfollow : R.mipmap.head_follow);
        }, Throwable::printStackTrace);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initViews() {
        //init views
        unbinder = ButterKnife.bind(this, container);

        CircleImageView familyIcon = container.findViewById(R.id.family_icon);
        if (RoomConfig.liveInfo.RoomPicUrl != null) {
            ImageLoader.loadRoomBackground(activity, ImageUrlUtil.getFullUrl(RoomConfig.liveInfo.RoomPicUrl), familyIcon);
        }
        TextView familyName = container.findViewById(R.id.family_name);
        familyName.setText(RoomConfig.liveInfo.RoomName);
        TextView familyId = container.findViewById(R.id.family_id);
        familyId.setText(String.valueOf(RoomConfig.roomId));

        vFamilyFollow.setOnClickListener(this::onClick);
        refreshFollowState();
        vUsersNum.setText(String.valueOf(RoomInfo.getUserListSize()));
        vUsersNum.setOnClickListener(this::onClick);
        // Starts at 0; the real count arrives with RoomInfoEvent 115.
        vPrivateAnchorsNum.setText(activity.getString(R.string.private_anchors_num, 0));
        vPrivateAnchorsNum.setOnClickListener(this::onClick);
        container.findViewById(R.id.room_more).setOnClickListener(this::onClick);
    }

    private void showMoreDialog() {
        if (moreDialog == null) {
            moreDialog = new RoomMoreDialog(fragmentManager);
        }
        moreDialog.showDialog(fragmentManager);
    }



    @Override
    public void unregisterEvents() {
        super.unregisterEvents();
        if (this.userListDialog != null) {
            if (userListDialog.isDialogShowing()) {
                userListDialog.dismiss();
            }
            userListDialog = null;
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
    }


    @Override
    public void onClick(View v) {
        if(!canClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.family_follow:
                toggleFollow();
                break;
            case R.id.users_num:
                showUserList(true);
                break;
            case R.id.private_anchors:
                showUserList(false);
                break;
            case R.id.room_more:
                showMoreDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomInfoEvent event) {
        if (event == null) {
            return;
        }

        // 110 refreshes the user count; 115 updates the private anchor count and reloads the list
        // dialog only while it shows private anchors; 117 opens a new VipDF.
        switch (event.action) {
            case 110:
                vUsersNum.setText(String.valueOf(RoomInfo.getUserListSize()));
                break;
            case 115:
                vPrivateAnchorsNum.setText(activity.getString(R.string.private_anchors_num, RoomInfo.priAnchorList.size()));
                if (userListDialog != null && userListDialog.isDialogShowing() && userListDialog.isPrivateAnchorMode()) {
                    userListDialog.refreshList();
                }
                break;
            case 117:
                new VipDF().showDialog(fragmentManager);
                break;
            default:
                break;
        }
    }

    /**
     * Any existing dialog is dismissed and replaced, so each call shows a new one; true lists room
     * users and false private anchors, matching the users_num and private_anchors clicks.
     */
    private void showUserList(boolean userListMode) {
        if (userListDialog != null) {
            if (userListDialog.isDialogShowing()) {
                userListDialog.dismiss();
            }
            userListDialog = null;
        }
        userListDialog = new RoomUserListDF();
        userListDialog.setUserListMode(userListMode);
        userListDialog.showDialog(fragmentManager);
    }
}
