/*
 * Builds a display-side chat record from a RoomChatSocketInfo. It parses the sender and receiver
 * ids, looks up each user through RoomInfo.getUser, writes the message's names onto those users
 * when present, and marks the message secret when the sender is hidden. Names are copied exactly
 * as the socket info holds them, encoded or not, so decode has to run first on received data.
 */
package entity;

import android.text.TextUtils;

import app.net.NetworkUtils;

import store.RoomInfo;

/**
 * Description : 房间聊天数据
 */
public class RoomChatInfo {
    public String content; //消息
    public int fromUserId; //来源用户
    public int toUserId; //目的用户
    public String fromUserName;
    public String toUserName;
    public boolean isPriChat; //是否是和当前用户的私聊

    public UserDetailInfo fromUser;
    public UserDetailInfo toUser;

    public boolean isSecret;

    public RoomChatInfo(RoomChatSocketInfo socketInfo) {
        content = socketInfo.Tx;
        // CF is parsed with no check, so a null or non-numeric sender id throws
        // NumberFormatException out of the constructor.
        fromUserId = Integer.parseInt(socketInfo.CF);
        // CT is parsed only when it is non-empty and all digits; otherwise toUserId stays 0.
        if (!TextUtils.isEmpty(socketInfo.CT) && TextUtils.isDigitsOnly(socketInfo.CT)) {
            toUserId = Integer.parseInt(socketInfo.CT);
        }

        fromUserName = socketInfo.Fr;
        toUserName = socketInfo.To;

        // An id of 0 or below skips the lookup and leaves that user null.
        if (fromUserId > 0) {
            fromUser = RoomInfo.getUser(fromUserId);
        }
        if (toUserId > 0) {
            toUser = RoomInfo.getUser(toUserId);
        }

        // The nickname is written onto the object that getUser returned, not onto a copy made
        // here.
        if (fromUser != null && !TextUtils.isEmpty(fromUserName)) fromUser.nickName = fromUserName;
        if (toUser != null && !TextUtils.isEmpty(toUserName)) toUser.nickName = toUserName;

        // Either Fa equal to the placeholder name or nHide equal to "1" marks the message secret;
        // otherwise isSecret keeps its false default.
        if(NetworkUtils.isSameString(socketInfo.Fa,"神秘人") || NetworkUtils.isSameString(socketInfo.nHide,"1")) isSecret = true;
    }

    @Override
    public String toString() {
        return "RoomChatInfo{" +
                "content='" + content + '\'' +
                ", fromUserId=" + fromUserId +
                ", toUserId=" + toUserId +
                ", fromUserName='" + fromUserName + '\'' +
                ", toUserName='" + toUserName + '\'' +
                ", isPriChat=" + isPriChat +
                ", isSecret=" + isSecret +
                '}';
    }
}
