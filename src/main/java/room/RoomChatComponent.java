/*
 * Runs the room's chat area. The constructor binds views, adds a RoomChatFragment to R.id.ly_chat,
 * seeds the shared chat target list and attaches a bullet adapter to the bullet layout. ChatEvent
 * actions turn login results, tips, socket chat, temporary messages and bullets into rows or
 * animations, or open the send dialog aimed at a user. unregisterEvents unbinds views, clears and
 * drops the fragment and cancels bullets, after which events are ignored.
 */
package room;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renqiqu.live.R;

import entity.Bullet;
import entity.ChatMessageBean;
import entity.RoomChatInfo;
import entity.RoomChoice;
import entity.SimpleUserInfo;
import entity.UserDetailInfo;

import event.ChatEvent;

import app.net.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import room.dialog.RoomChatFragment;
import room.dialog.RoomChatSendF;

import socket.TempMSG;

import store.MyInfo;
import store.RoomConfig;
import store.RoomInfo;

import ui.LoadingHelper;
import ui.global.AppStatus;
import ui.view.animation.BulletAdapter;
import ui.view.animation.BulletAnimatorAdapter;
import ui.view.animation.BulletLayout;

public class RoomChatComponent extends BaseRoomComponent {
    private Unbinder unbinder;

    private RoomChatFragment chatFragment;
    private BulletLayout bulletLayout;

    private BulletAdapter bulletAdapter;

    public RoomChatComponent(FragmentActivity fragmentActivity, ViewGroup group, FragmentManager manager) {
        super(fragmentActivity, group, manager);
        //init views
        unbinder = ButterKnife.bind(this, group);

        chatFragment = new RoomChatFragment();
        FragmentTransaction t = manager.beginTransaction();
        t.add(R.id.ly_chat, chatFragment, "chat");
        t.commit();
        // RoomInfo.chatChoices is shared, so the "所有人" entry with id -1 is added only when the
        // list is empty, keeping later components from adding a duplicate.
        if (RoomInfo.chatChoices.isEmpty()) {
            RoomInfo.chatChoices.add(new RoomChoice(-1, "所有人"));
        }

        bulletLayout = group.findViewById(R.id.bullet_layout);
        bulletAdapter = new BulletAnimatorAdapter(activity);
        bulletLayout.setAdapter(bulletAdapter);
    }

    /**
     * Builds one display line from a socket chat record. Example: sender A (not the current user),
     * target B with toUserId 5, isPriChat true and content "hi" gives "A 对 B 悄悄地说：hi" as type 10
     * with both users, added through addPriMessage. Secret senders use RoomConfig.secretUser and
     * show no name; a non-secret record without fromUser is dropped.
     */
    private void showChatInfo(RoomChatInfo chatInfo) {
        Logger.info(tag, "chatInfo: " + chatInfo);
        if (!chatInfo.isSecret && chatInfo.fromUser == null) {
            return;
        }
        SimpleUserInfo sui = null, dsui = null;
        if (chatInfo.isSecret) {
            sui = RoomConfig.secretUser;
        } else {
            sui = new SimpleUserInfo(chatInfo.fromUser);
        }
        StringBuilder sb = new StringBuilder();
        if (!chatInfo.isSecret && chatInfo.fromUserId > 0) {
            // The current user's own name is shown as the R.string.you text.
            if (sui.userId == MyInfo.get().getUserid()) {
                sui.userName = activity.getString(R.string.you);
            }
            sb.append(sui.userName);
        }
        if (chatInfo.toUserId > 0) { // 有目标人才显示对谁说话
            sb.append(" 对 ");
            dsui = new SimpleUserInfo(chatInfo.toUser);
            if (dsui.userId == MyInfo.get().getUserid()) {
                dsui.userName = activity.getString(R.string.you);
            }
            sb.append(dsui.userName);
            sb.append(" ");
            if (chatInfo.isPriChat) {
                sb.append("悄悄地");
            }
            sb.append("说");
        }
        sb.append("：").append(chatInfo.content);
        ChatMessageBean chatMessage = null;
        // Type 10 carries sender and target, type 1 only the sender.
        if (dsui != null) {
            chatMessage = new ChatMessageBean(sb.toString(), 10, sui, dsui);
        } else {
            chatMessage = new ChatMessageBean(sb.toString(), 1, sui);
        }

        if (chatInfo.isPriChat) {
            chatFragment.addPriMessage(chatMessage);
        } else {
            chatFragment.addMessage(chatMessage);
        }
    }

    /**
     * Nulling chatFragment makes onEventMesage return early for any event still delivered.
     */
    @Override
    public void unregisterEvents() {
        super.unregisterEvents();
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
        if (chatFragment != null) {
            chatFragment.clearMessages();
            chatFragment = null;
        }

        if (bulletLayout != null) {
            bulletLayout.cancelAll();
        }
    }

    /**
     * Actions: 100 login success rows; 120 a ready ChatMessageBean; 121 a tip with its user; 123 a
     * RoomChatInfo; 124 open the send dialog aimed at a user; 125 a bullet; 126 a temporary
     * message; 127 a system info line. Others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMesage(ChatEvent event) {
        if (event == null || chatFragment == null) {
            return;
        }

        switch (event.action) {
            case 100:
                chatFragment.addMessage(new ChatMessageBean("系统消息:房间登录成功!", 3));
                // A room not followed yet offers the follow row (RoomChatFragment.onFollowClick).
                if (!RoomConfig.isRoomAttention) {
                    chatFragment.addMessage(new ChatMessageBean(RoomConfig.roomId));
                }
                // In secret mode a notice row built from R.string.live_sendmsgcolon3 is added.
                if (RoomConfig.isSecret) {
                    chatFragment.addMessage(new ChatMessageBean("您" + activity.getString(R.string.live_sendmsgcolon3), 0));
                }
                break;
            case 120:
                if (event.objects[0] != null) {
                    chatFragment.addMessage((ChatMessageBean) event.objects[0]);
                }
                break;
            case 124:
                if (event.objects[0] != null) {
                    UserDetailInfo info = (UserDetailInfo) event.objects[0];
                    showSendDF();
                    // In guest mode showSendDF opens login and may leave sendDialog null, hence
                    // the check.
                    if (sendDialog != null) {
                        sendDialog.setChatTarget(true, info.getUserid(), info.nickName);
                    }
                }
                break;
            case 121:
                if (event.objects[0] != null && event.objects[1] != null) {
                    String tips = (String) event.objects[0];
                    UserDetailInfo info = (UserDetailInfo) event.objects[1];
                    chatFragment.addMessage(new ChatMessageBean(tips, 1, new SimpleUserInfo(info)));
                }
                break;
            case 123:
                showChatInfo((RoomChatInfo) event.objects[0]);
                break;
            case 125:
                if (bulletAdapter != null) {
                    bulletAdapter.addBullet((Bullet) event.objects[0]);
                }
                break;
            case 126:
                if (event.objects[0] != null) {
                    TempMSG msg = (TempMSG) event.objects[0];
                    Logger.info(tag, "TempMSG: " + msg);
                    // Temporary messages are prefixed "[临]" and drawn in a fixed pink.
                    SimpleUserInfo sui = new SimpleUserInfo(msg.idxDDV, msg.name, msg.level, msg.leader);
                    String text = "[临]" + sui.userName + "：" + msg.text;
                    ChatMessageBean message = new ChatMessageBean(text, 1, sui);
                    message.textColor = "#FEBCBC";
                    chatFragment.addMessage(message);
                }
                break;
            case 127:
                chatFragment.addMessage(new ChatMessageBean(AppStatus.instance.getString(R.string.sysinfo_tip, (String) event.objects[0]), 6));
                break;
            default:
                break;
        }
    }

    /**
     * Guests are sent to login instead; the dialog is created once and reused on later calls.
     */
    public void showSendDF() {
        if (LoadingHelper.isGuestMode()) {
            LoadingHelper.openLogin(true, activity);
            return;
        }
        if (sendDialog == null) {
            sendDialog = new RoomChatSendF();
        }
        sendDialog.showDialog(fragmentManager);
    }

    private RoomChatSendF sendDialog;

}
