/*
 * Carries one chat message: sender identity, text styling and message flags, on top of Bullet. The
 * no-arg constructor sets strings to empty, flags to false, Pk to "0" and managerReply to true.
 * The two message constructors reset the same defaults, then overwrite cid, sender, room, message
 * type and content from their arguments. They format the timestamp through NetworkUtils.formatTime
 * as "yyyy-MM-dd HH:mm:ss". Only the ten-argument form sets unReadCnt.
 */
package entity;

import app.net.NetworkUtils;

public class ChatFont extends Bullet {
    public int cityOwner;//普通用户  =0  城市用户  =1   unuser处理 1.发送者确定性别。2.魅力值数字颜色，根据不同城市设定
    public int fromUserId, isHidden, fromUserLevel;
    public int nIsMobileLittleHorn;//小喇叭使用标识 0: Nomal  1: use Phone LittleHorn
    public String fromUserNick;
    public String sFacePath;
    public boolean bIsBold, bIsItalics, bIsUnderLine;//是否粗体, 是否斜体,是否有下划线
    public int color;//聊天文本颜色
    public String sBehavior, sRealRobot;
    public int colorToUser;//用户等级颜色
    public String sFontType;
    public int nFontSize, nMessageType, nIsPrivateMessage;
    public String sTime;
    public String Pk;
    public String sFlashPath;
    public String sChatContent, livehome;
    public int receiverLevel, currentHostID;
    public boolean managerReply;
    public int roomidx, fromSex;

    public int cid;
    public int unReadCnt;

    public ChatFont() {
        sFacePath = "";
        bIsBold = false;
        bIsItalics = false;
        bIsUnderLine = false;
        color = 0;
        sBehavior = "";
        colorToUser = 0;
        sFontType = "";
        nFontSize = 0;
        nMessageType = 0;
        nIsPrivateMessage = 0; // 是否是私信
        sTime = "";
        Pk = "0";
        sFlashPath = "";
        sChatContent = "";
        sRealRobot = "";
        receiverLevel = 0;
        managerReply = true;//是否是管理员回复
        fromUserId = 0;
        fromUserNick = "";
        roomidx = 0;
        fromSex = 0;
        cid = 0;
        unReadCnt = 0;

    }

    /**
     * The tuid argument is stored in colorToUser; no other field receives it. unReadCnt keeps its
     * field default of 0.
     */
    public ChatFont(int cid, int fuid, int tuid, String nick, int gender, int fromRoom, int messageType, String content, long time) {
        // These resets repeat the no-arg defaults, so styling fields not covered by the arguments
        // start from the same values.
        fromUserId = 0;
        fromUserNick = "";
        sFacePath = "";
        bIsBold = false;
        bIsItalics = false;
        bIsUnderLine = false;
        color = 0;
        sBehavior = "";
        colorToUser = 0;
        sFontType = "";
        nFontSize = 0;
        nMessageType = 0;
        nIsPrivateMessage = 0; // 是否是私信
        sTime = "";
        Pk = "0";
        sFlashPath = "";
        sChatContent = "";
        sRealRobot = "";
        receiverLevel = 0;
        managerReply = true;//是否是管理员回复
        roomidx = 0;
        fromSex = 0;


        this.cid = cid;
        fromUserId = fuid;
        colorToUser = tuid;
        fromUserNick = nick;
        fromSex = gender;
        roomidx = fromRoom;
        nMessageType = messageType;
        sChatContent = content;
        // sTime becomes the formatted string, so the raw long time is not kept.
        sTime = NetworkUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss");

    }

    /**
     * Same as the nine-argument constructor, except that unReadCnt is also taken from the caller.
     */
    public ChatFont(int cid, int fuid, int tuid, String nick, int gender, int fromRoom, int messageType, String content, long time, int unReadCnt) {
        fromUserId = 0;
        fromUserNick = "";
        sFacePath = "";
        bIsBold = false;
        bIsItalics = false;
        bIsUnderLine = false;
        color = 0;
        sBehavior = "";
        colorToUser = 0;
        sFontType = "";
        nFontSize = 0;
        nMessageType = 0;
        nIsPrivateMessage = 0; // 是否是私信
        sTime = "";
        Pk = "0";
        sFlashPath = "";
        sChatContent = "";
        sRealRobot = "";
        receiverLevel = 0;
        managerReply = true;//是否是管理员回复
        roomidx = 0;
        fromSex = 0;


        this.cid = cid;
        fromUserId = fuid;
        colorToUser = tuid;
        fromUserNick = nick;
        fromSex = gender;
        roomidx = fromRoom;
        nMessageType = messageType;
        sChatContent = content;
        sTime = NetworkUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss");
        this.unReadCnt = unReadCnt;
    }
}
