/*
 * Bottom dialog listing either the room audience or the private anchors. Call setUserListMode
 * before showing to choose which one. initViews sets a title with the list size and shows the
 * hidden-user count in audience mode. It then builds one of two adapters on the same RecyclerView,
 * both using one RoomUserListListener. refreshList reloads the private-anchor list from RoomInfo
 * after that adapter exists.
 */
package room.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renqiqu.live.R;

import room.adapter.RoomPrivateAnchorAdapter;
import room.adapter.RoomUserListAdapter;

import store.RoomInfo;

import ui.base.BaseBindDialogFragment;

import ui.util.DisplayUtils;

/**
 * 显示观众列表或私密红人列表
 */
public class RoomUserListDF extends BaseBindDialogFragment {

    /**
     * Defaults to false, so the private-anchor list is shown unless setUserListMode(true) is
     * called first.
     */
    boolean     showUserList;       //显示观众列表还是私密红人列表

    TextView                vTitle;
    TextView                vSecretNum;
    RecyclerView            recyclerView;

    RoomUserListAdapter                 userListAdapter;
    RoomPrivateAnchorAdapter            priAnchorAdapter;

    @Override
    public int getLayoutId() { return R.layout.dialog_room_userlist; }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Sets the inherited dialog height to 320 dp, in pixels.
        height = DisplayUtils.dipToPxSystem(320.0F);

        vTitle.setText(showUserList ?
                getString(R.string.user_list_title1, RoomInfo.getUserListSize())
                : getString(R.string.user_list_title2, RoomInfo.priAnchorList.size()));

        //如果有加密用户
        if (showUserList && RoomInfo.hideNum > 0) {
            vSecretNum.setVisibility(View.VISIBLE);
            vSecretNum.setText(getString(R.string.user_list_tip1, RoomInfo.hideNum));
        } else {
            vSecretNum.setVisibility(View.GONE);
        }

        RoomUserListListener actionListener = new RoomUserListListener(this);

        // Only one adapter is built per instance; the other stays null.
        if (showUserList) {
            userListAdapter = new RoomUserListAdapter(getContext(), RoomInfo.userList);
            userListAdapter.setLinearLayoutManager(recyclerView, false);
            userListAdapter.setActionListener(actionListener);
        } else {
            priAnchorAdapter = new RoomPrivateAnchorAdapter(getContext(), RoomInfo.priAnchorList);
            priAnchorAdapter.setLinearLayoutManager(recyclerView, false);
            priAnchorAdapter.setActionListener(actionListener);
        }
        recyclerView.addItemDecoration(new UserListItemDecoration(this));
    }

    public void setUserListMode(boolean showUserList) {
        this.showUserList = showUserList;
    }

    public boolean isPrivateAnchorMode() { return !showUserList; }

    public void refreshList() {
        // In audience mode priAnchorAdapter is never built, so this method does nothing there.
        if (priAnchorAdapter != null) {
            priAnchorAdapter.setList(RoomInfo.priAnchorList);
            vTitle.setText(showUserList ?
                    getString(R.string.user_list_title1,  RoomInfo.getUserListSize())
                    : getString(R.string.user_list_title2,  RoomInfo.priAnchorList.size()));
        }
    }
}
