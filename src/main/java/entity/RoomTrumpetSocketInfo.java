/*
 * The wire form of a trumpet broadcast. The two-argument constructor fills it from MyInfo and
 * RoomConfig, Base64-encoding the content, the sender name and the room name. decode turns those
 * same three fields back into UTF-8 text in place on a received message, and skips any that are
 * null or empty.
 */
package entity;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import app.net.CryptoUtil;

import store.MyInfo;
import store.RoomConfig;

public class RoomTrumpetSocketInfo {


    public String Tx;//内容
    public String CF;//是自己的userId
    public String  Fr;//自己的用户名
    public String  PW;//图像头像地址
    public String  LJ;//是房间号字符串
    public String  NH;//是房间名字
    public String  LH;//0是在本房间发，1是跨房间


    public RoomTrumpetSocketInfo() {
    }

    public void decode() {
        if (!TextUtils.isEmpty(Tx)) Tx = new String(CryptoUtil.decodeBase64String(Tx), StandardCharsets.UTF_8);
        if (!TextUtils.isEmpty(Fr)) Fr = new String(CryptoUtil.decodeBase64String(Fr), StandardCharsets.UTF_8);
        // CF, PW, LJ and LH are never encoded, so decode leaves them as they are.
        if (!TextUtils.isEmpty(NH)) NH = new String(CryptoUtil.decodeBase64String(NH), StandardCharsets.UTF_8);
    }

    public RoomTrumpetSocketInfo(boolean sameRoom,String content) {
        this.Tx = new String(CryptoUtil.encodeBase64String(content), StandardCharsets.UTF_8);
        this.CF = MyInfo.get().getUserIdStr();
        this.Fr = new String(CryptoUtil.encodeBase64String(MyInfo.get().nickName), StandardCharsets.UTF_8);
        this.PW = MyInfo.get().headImg;
        this.LJ = String.valueOf(RoomConfig.roomId);
        this.NH = new String(CryptoUtil.encodeBase64String(RoomConfig.roomName),StandardCharsets.UTF_8);
        // sameRoom true gives LH "0", and false gives "1".
        this.LH = sameRoom ? "0" : "1";
    }

}
