/*
 * Holds a gift-send record whose three name fields arrive Base64-encoded, and exposes it through
 * IGiftItemData. decode must run once before the name getters return readable text. It replaces
 * each non-empty name in place with its UTF-8 decoded form, so a second call would decode text
 * that is already decoded. The sender's head image is looked up from RoomInfo at call time.
 */
package entity;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import app.net.CryptoUtil;

import store.RoomInfo;

public class FloatItem implements IGiftItemData {
    public int nMultiRoomID;
    public int nItemIndex;
    public int nFromPlantFormID;
    public String szUserName;
    public int nFromUserID;
    public int nToPlantFormID;
    public String szRecUserName;
    public int nToUserID;
    public int nSendNum;
    public int nHide;
    public int nSendType;//发送方式 0单个，3全麦, 4按位置 ，1发4个连击，2指定5个人一人一个
    public int nSroucePlatID;//来源平台
    public int nReserver;
    public String szRoomName;

    /**
     * 解码
     */
    public void decode() {
        // Null or empty names are skipped and keep their value.
        if (!TextUtils.isEmpty(szUserName))
            szUserName = new String(CryptoUtil.decodeBase64String(szUserName), StandardCharsets.UTF_8);

        if (!TextUtils.isEmpty(szRecUserName))
            szRecUserName = new String(CryptoUtil.decodeBase64String(szRecUserName), StandardCharsets.UTF_8);
        if (!TextUtils.isEmpty(szRoomName))
            szRoomName = new String(CryptoUtil.decodeBase64String(szRoomName), StandardCharsets.UTF_8);
    }


    @Override
    public int getFromUserId() {
        return nFromUserID;
    }

    @Override
    public String getFromUserName() {
        return szUserName;
    }

    @Override
    public int getToUserId() {
        return nToUserID;
    }

    @Override
    public String getToUserName() {
        return szRecUserName;
    }

    @Override
    public int getGiftIdx() {
        return nItemIndex;
    }

    @Override
    public int getGiftNum() {
        return nSendNum;
    }

    @Override
    public String getFromUserHead() {

        // Returns null when RoomInfo has no user for nFromUserID.
        if (RoomInfo.getUser(nFromUserID) != null) {
            return RoomInfo.getUser(nFromUserID).headImg;
        }
        return null;
    }

    @Override
    public boolean isHideUser() {
        // Any positive nHide hides the sender; 0 or a negative value shows it.
        return nHide > 0;
    }

    @Override
    public void setGiftNum(int num) {
        nSendNum = num;
    }
}
