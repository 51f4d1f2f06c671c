/*
 * Supplies gift event data through IGiftItemData: ids and counts come straight from the fields,
 * the sender head goes through ImageUrlUtil.getFullUrl, and both user names are Base64-decoded
 * lazily on first read and cached back into the same fields.
 */
package entity;

import java.nio.charset.StandardCharsets;

import app.net.CryptoUtil;

import common.image.ImageUrlUtil;

public class OldGiftItemData implements IGiftItemData {
    private int nFIdx;
    private int itemidx;
    private int itemnum;
    private String szFHead;
    private String TUserName;
    private int nTIdx;
    private String nTUserLevel;
    /**
     * These lengths record each name's length after its last decode. A name whose current length
     * equals the stored value is treated as already decoded, and since both start at 0, a null or
     * empty name is returned unchanged.
     */
    public int fromNameLength;
    public int toNameLength;
    private String FUserName;
    private String nTLevel;
    private String nFUserLevel;
    private String nHide;
    private String nFLevel;
    private String roomName;
    private String roomidx;
    private String szTHead;

    @Override
    public String getFromUserHead() {

        return ImageUrlUtil.getFullUrl(this.szFHead);
    }

    @Override
    public int getFromUserId() {
        return nFIdx;
    }

    @Override
    public int getGiftIdx() {
        return itemidx;
    }

    @Override
    public int getGiftNum() {
        return itemnum;
    }

    @Override
    public int getToUserId() {
        return nTIdx;
    }

    @Override
    public boolean isHideUser() {
        // A sender counts as hidden when nHide is exactly "1" or when the sender id is zero or
        // negative.
        return "1".equals(nHide) || getFromUserId() <= 0;
    }

    @Override
    public void setGiftNum(int giftNum) {
        this.itemnum = giftNum;
    }

    @Override
    public String getToUserName() {
        // Example: a raw 8-character TUserName with toNameLength 0 has differing lengths, so it is
        // decoded and the new length is stored; the next call sees equal lengths and returns the
        // name without decoding again.
        if (toNameLength == ObjToStringUtil.nullToStr(TUserName).length()) {
            return TUserName;
        }
        TUserName = new String(CryptoUtil.decodeBase64String(TUserName), StandardCharsets.UTF_8);
        toNameLength = ObjToStringUtil.nullToStr(TUserName).length();
        return TUserName;
    }

    @Override
    public String getFromUserName() {
        if (isHideUser()) {
            // A hidden sender gets the fixed placeholder name, which overwrites FUserName, so the
            // encoded name no longer exists in this object.
            FUserName = "神秘人";
            return FUserName;
        }
        if (fromNameLength == ObjToStringUtil.nullToStr(FUserName).length()) {
            return FUserName;
        }
        FUserName = new String(CryptoUtil.decodeBase64String(FUserName), StandardCharsets.UTF_8);
        fromNameLength = ObjToStringUtil.nullToStr(FUserName).length();
        return FUserName;
    }
}
