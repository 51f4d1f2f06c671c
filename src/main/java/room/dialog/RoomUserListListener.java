/*
 * Handles actions from the room user list adapter. Each action ends by dismissing the list dialog
 * with state loss allowed.
 */
package room.dialog;

import entity.UserDetailInfo;

import event.MainEvent;

import room.adapter.RoomUserListAdapter;

import socket.MainSocketCenter;

import ui.dialog.CommonDialogDf;

class RoomUserListListener implements RoomUserListAdapter.UserActionListener {
  final RoomUserListDF dialog;

  RoomUserListListener(RoomUserListDF paramRoomUserListDF) {
    this.dialog = paramRoomUserListDF;
  }

  /**
   * Sends a room socket packet that carries the given user index as its payload.
   */
  static void sendWatchRequest(int paramInt) {
    MainSocketCenter.get().sendRoomPackage(new MainEvent(100, 131074, Integer.valueOf(paramInt)));
  }

  @Override
  public void onActionDone() {
    this.dialog.dismissAllowingStateLoss();
  }

  @Override
  public void onPrivateRequest(int paramInt) {
    // Shows a confirm dialog whose buttons are handled by a GiftCallbackWrapper, which receives
    // the user index.
    CommonDialogDf commonDialogDf = CommonDialogDf.create("提示", "该私麦主播需要向主播确认才能观看", "发送请求", "算了");
    commonDialogDf.setListener(new GiftCallbackWrapper(paramInt));
    commonDialogDf.show(this.dialog.getParentFragmentManager());
    // dismissAllowingStateLoss() runs after show() in both dialog paths, so the follow-up dialog is shown first.
    this.dialog.dismissAllowingStateLoss();
  }

  @Override
  public void onShowDetail(UserDetailInfo paramUserDetailInfo) {
    // Opens the detail dialog on the same parent fragment manager before this dialog closes.
    UserDetailDF userDetailDF = new UserDetailDF(paramUserDetailInfo);
    userDetailDF.show(this.dialog.getParentFragmentManager());
    this.dialog.dismissAllowingStateLoss();
  }
}
