/*
 * The wire form of a room chat message, with short field names and formatting values. The
 * three-argument constructor builds an outgoing message from MyInfo and RoomConfig and
 * Base64-encodes Tx, Fr and To. decode reverses that on a received message, turning the same three
 * fields back into UTF-8 text in place. decode has no guard against a second run, so it belongs
 * once per received object, before RoomChatInfo reads it.
 */
package entity;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import app.net.CryptoUtil;

import store.MyInfo;
import store.RoomConfig;

/**
 * Description : 房间发送和服务器返回
 */
public class RoomChatSocketInfo implements Cloneable {
    /**
     * These formatting fields start with fixed string values in every instance, whichever
     * constructor runs.
     */
    public String Ft = "Times New Roman"; //字体
    public String Fs = "12"; //字号
    public String I = "0";
    public String B = "0";
    public String Tp = "0";
    public String FC = "0"; //颜色
    public String U = "0";
    public String Rp = "0";
    public String Fa = "";

    public String Fr; //昵称
    public String To; //To是接收者的昵称
    public String Tx; //文本的内容
    public String CF; //发送者用户序号
    public String CT; //接收者用户序号
    public String nHide; //1为神秘人

    public RoomChatSocketInfo() {
    }

    public void decode(){
        // Each field is decoded only when it is non-empty, so null stays null and an empty string
        // stays empty.
        if (!TextUtils.isEmpty(Tx)) Tx = new String(CryptoUtil.decodeBase64String(Tx), StandardCharsets.UTF_8);
        if (!TextUtils.isEmpty(Fr)) Fr = new String(CryptoUtil.decodeBase64String(Fr), StandardCharsets.UTF_8);
        if (!TextUtils.isEmpty(To)) To = new String(CryptoUtil.decodeBase64String(To), StandardCharsets.UTF_8);
    }

    public RoomChatSocketInfo(int toUserId,String toName, String content) {
        // The encoded bytes are wrapped as a UTF-8 string for sending.
        this.Tx = new String(CryptoUtil.encodeBase64String(content), StandardCharsets.UTF_8);
        this.Fr = new String(CryptoUtil.encodeBase64String(MyInfo.get().nickName), StandardCharsets.UTF_8);
        this.To = new String(CryptoUtil.encodeBase64String(toName),StandardCharsets.UTF_8);
        this.CF = MyInfo.get().getUserIdStr();
        // CT is always the decimal form of toUserId, including 0.
        this.CT = String.valueOf(toUserId);

        // RoomConfig.isSecret is read at construction time only. A secret send pairs nHide "1"
        // with the placeholder name in Fa, the two values RoomChatInfo checks.
        if(RoomConfig.isSecret){
            this.nHide = "1";
            this.Fa = "神秘人";
        }else{
            this.nHide = "0";
            this.Fa = "";
        }
    }

    @Override
    public String toString() {
        // Labels itself RoomChatInfo and leaves out the formatting fields and Fa.
        return "RoomChatInfo{" +
                "Tx='" + Tx + '\'' +
                ", Fr='" + Fr + '\'' +
                ", To='" + To + '\'' +
                ", CF='" + CF + '\'' +
                ", CT='" + CT + '\'' +
                ", nHide='" + nHide + '\'' +
                '}';
    }

    @Override
    public RoomChatSocketInfo clone() {
        RoomChatSocketInfo o = null;
        try {
            o = (RoomChatSocketInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // On the exception path a fresh instance with the default formatting is returned.
            return new RoomChatSocketInfo();
        }
        return o;
    }
}
