/*
 * Represents one gift display event, built empty or from a socket struct plus memo bytes, and
 * exposed through IGiftItemData. The name getters decode Base64 lazily. Each length field stores
 * the length of the decoded name, and a mismatch with the current string triggers decoding and
 * caches the result back in the field. A sender id of 0 or below counts as hidden and is given a
 * fixed placeholder name. The struct constructor also parses the memo into ShowPos with Gson.
 */
package entity;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import app.net.CryptoUtil;

import common.image.ImageUrlUtil;

import socket.Struct;

public class GiftItemData implements IGiftItemData {

    public String m_sMemo;
    public String m_sData;
    /**
     * Starts at -1, unlike the other ints, which start at 0.
     */
    public int guardLevel = -1;
    public int nItemIndex;
    public int nFromID;
    public int nFromLevel;
    public String szFromNameutf8;
    public String FromHead;
    public int nToID;
    public int nToLevel;
    public String szToNameutf8;
    public String ToHead;
    public int nSendNum;
    public int nFromOldID;
    public int nToOldID;
    public int nFromPlant;
    public int nToPlant;
    public int nCountNum; //多发几人
    public int nCurrentNum; //当前第几人
    public int nRetVal;
    public int FromLeader;//普通以上--1 真爱团--2 会长--3 团长--4
    public int nToLeader;
    public int nJsonLen;
    /**
     * Hold the lengths of the decoded names. 0 means nothing has been decoded yet.
     */
    public int fromNameLength, toNameLength;
    public boolean tag;

    public String reserved;
    public String giftName;
    public String giftImg;

    public GiftArrayIndex ShowPos; // 动画显示位置;

    public GiftItemData() {

    }

    @Override
    public String getFromUserHead() {
        // Expands FromHead through ImageUrlUtil.getFullUrl on each call; the stored value stays as
        // received.
        return ImageUrlUtil.getFullUrl(FromHead);
    }

    @Override
    public int getFromUserId() {
        return nFromID;
    }


    @Override
    public String getFromUserName() {
        // The placeholder overwrites szFromNameutf8 itself, so the received name is lost.
        if (isHideUser()) {
            szFromNameutf8 = "神秘人";
            return szFromNameutf8;
        }
        // On a fresh object fromNameLength is 0, so an encoded name of, say, 8 chars mismatches
        // and is decoded, say to 5 chars. fromNameLength becomes 5, and the next call sees 5 == 5
        // and returns the cached text. An empty name matches 0 at once.
        if (fromNameLength == ObjToStringUtil.nullToStr(szFromNameutf8).length()) {
            return szFromNameutf8;
        } else {
            szFromNameutf8 = new String(CryptoUtil.decodeBase64String(szFromNameutf8), StandardCharsets.UTF_8);
            fromNameLength = ObjToStringUtil.nullToStr(szFromNameutf8).length();
            return szFromNameutf8;
        }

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
    public int getToUserId() {
        return nToID;
    }

    @Override
    public String getToUserName() {
        // Uses the same length-cache check as the sender name, but has no hidden-user branch.
        if (toNameLength == ObjToStringUtil.nullToStr(szToNameutf8).length()) {
            return szToNameutf8;
        } else {
            szToNameutf8 = new String(CryptoUtil.decodeBase64String(szToNameutf8), StandardCharsets.UTF_8);
            toNameLength = ObjToStringUtil.nullToStr(szToNameutf8).length();
            return szToNameutf8;
        }
    }

    @Override
    public boolean isHideUser() {
        // Hidden status depends only on the sender id here, whereas FloatItem uses its nHide
        // field.
        return nFromID <= 0;
    }

    @Override
    public void setGiftNum(int num) {
        nSendNum = num;
    }

    //AVMultiRoomDisplayItemMob 转换构造函数
    public GiftItemData(Struct.AVMultiRoomDisplayItemMob item, byte[] szMemo) {
        this.nItemIndex = item.nItemIndex;
        this.nFromID = item.nFromID;
        this.nFromLevel = item.nFromLevel;
        // Names are kept as received; the length fields are still 0, so the getters decode them on
        // first use.
        this.szFromNameutf8 = new String(item.szFromName);
        this.FromHead = new String(item.szFHead);
        this.nToID = item.nToID;
        this.nToLevel = item.nToLevel;
        this.szToNameutf8 = new String(item.szToName);
        this.ToHead = new String(item.szTHead);
        this.nSendNum = item.nSendNum;
        this.nJsonLen = item.nJsonLen;
        Gson gson = new Gson();
        // The memo is trimmed before parsing. Blank text gives a null ShowPos, and malformed JSON
        // makes Gson throw out of this constructor.
        ShowPos = gson.fromJson(new String(szMemo).trim(), GiftArrayIndex.class);
    }
}
