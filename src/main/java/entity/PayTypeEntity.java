/*
 * Maps one payment type entry onto m-prefixed fields using fastjson JSONField names. It offers
 * plain getters and setters and a toString that lists every field for logging.
 */
package entity;

import com.alibaba.fastjson.annotation.JSONField;

public class PayTypeEntity {
    @JSONField(name = "name")
    private String mName;
    @JSONField(name = "iconurl")
    private String mIconurl;
    /**
     * Declares 4 as the JSONField default value for paytype.
     */
    @JSONField(name = "paytype", defaultValue = "4")
    private int mPayType;
    @JSONField(name = "cid")
    private int mCid;
    @JSONField(name = "tip")
    private String mTip;
    @JSONField(name = "tipjumpurl")
    private String mTipjumpurl;
    /**
     * Unlike the other fields, mOpts carries no JSONField annotation, so it has no renamed JSON
     * key.
     */
    private String mOpts;

    public int getmCid() {
        return mCid;
    }

    public String getmIconurl() {
        return mIconurl;
    }

    public String getmName() {
        return mName;
    }

    public String getmOpts() {
        return mOpts;
    }

    public int getmPayType() {
        return mPayType;
    }


    public String getmTip() {
        return mTip;
    }

    public String getmTipjumpurl() {
        return mTipjumpurl;
    }

    public void setmCid(int mCid) {
        this.mCid = mCid;
    }

    public void setmIconurl(String mIconurl) {
        this.mIconurl = mIconurl;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmOpts(String mOpts) {
        this.mOpts = mOpts;
    }



    public void setmPayType(int mPayType) {
        this.mPayType = mPayType;
    }


    public void setmTip(String mTip) {
        this.mTip = mTip;
    }

    public void setmTipjumpurl(String mTipjumpurl) {
        this.mTipjumpurl = mTipjumpurl;
    }


    @Override
    public String toString() {
        // Appends each label and its value with no separator between pairs. For example, mCid 3
        // and mName Card give "mcid=3mName=Card...", and a null String field prints as null.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("mcid=").append(mCid);
        stringBuffer.append("mName=").append(mName);
        stringBuffer.append("mIconurl=").append(mIconurl);
        stringBuffer.append("mPayType=").append(mPayType);
        stringBuffer.append("mOpts=").append(mOpts);
        stringBuffer.append("mTip=").append(mTip);
        stringBuffer.append("mTipjumpurl=").append(mTipjumpurl);
        // Copies the buffer's current contents into a new String.
        return new String(stringBuffer);
    }
}
