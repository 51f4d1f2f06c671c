/*
 * Builds one user's record from a JSONObject and exposes it through plain getters and setters. The
 * constructor reads keys in a fixed order inside one try block, so a missing or mistyped required
 * key stops the parse at that point and leaves every later field at its default. The fields lrId
 * and isAttention are never read from the JSON and change only through their setters.
 */
package entity;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionAndFansInfo {

    /**
     * Filled from the required Usertruename key, which comes late in the parse, so it stays null
     * if Userid, Nickname, Usersex or Baselevel is missing.
     */
    private String userTrueName = null;
    /**
     * 用户名称
     */
    private String nickName = null;
    /**
     * 头像
     */
    private String headImg = null;
    /**
     * 关注ID
     */
    private int fid = 0;
    /**
     * 用户ID
     */
    private int userId = 0;
    /**
     * 粉丝用户ID
     */
    private int fUserId = 0;
    /**
     * 关注时间
     */
    private String faddTime = null;
    /**
     * Not touched by the constructor; stays 0 until setLrId is called.
     */
    private int lrId = 0;
    /**
     * 晶片
     */
    private int getWafer = 0;
    //矿石
    private int crystal = 0;
    //性别
    private int userSex = 2;
    //等级
    private int baseLevel = 0;
    //是否关注
    private boolean isAttention = true;


    /**
     * Userid is read first with no has() test, so without it no other field is filled. Keys
     * guarded by has() are optional and keep their 0 or null default when absent; the last five
     * reads are unguarded. Example: an object lacking Usersex still gets userId and nickName, but
     * userSex stays 2, baseLevel stays 0, and userTrueName and headImg stay null.
     */
    public AttentionAndFansInfo(JSONObject object) {
        try {
            this.userId = object.getInt("Userid");
            if (object.has("GetWafer"))
                this.getWafer = object.getInt("GetWafer");
            if (object.has("Crystal"))
                this.crystal = object.getInt("Crystal");
            if (object.has("Fid"))
                this.fid = object.getInt("Fid");
            if (object.has("Fuserid"))
                this.fUserId = object.getInt("Fuserid");
            if (object.has("Faddtime"))
                this.faddTime = object.getString("Faddtime");
            nickName = object.getString("Nickname");
            this.userSex = object.getInt("Usersex");
            this.baseLevel = object.getInt("Baselevel");
            this.userTrueName = object.getString("Usertruename");
            this.headImg = object.getString("Headimg");

        } catch (JSONException e) {
            // The error is only printed and construction still completes, so the caller gets the
            // partly filled object with no sign of which key was absent.
            e.printStackTrace();
        }
    }

    public int getBaseLevel() {
        return baseLevel;
    }

    public int getCrystal() {
        return crystal;
    }

    public String getFaddTime() {
        return faddTime;
    }

    public int getFid() {
        return fid;
    }

    public int getGetWafer() {
        return getWafer;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Starts true for every parsed record; only setAttention changes it.
     */
    public boolean getIsAttention() {
        return isAttention;
    }

    public int getLrId() {
        return lrId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getUserTrueName() {
        return userTrueName;
    }

    public int getfUserId() {
        return fUserId;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setBaseLevel(int baseLevel) {
        this.baseLevel = baseLevel;
    }

    public void setCrystal(int crystal) {
        this.crystal = crystal;
    }

    public void setFaddTime(String faddTime) {
        this.faddTime = faddTime;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setGetWafer(int getWafer) {
        this.getWafer = getWafer;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLrId(int lrId) {
        this.lrId = lrId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setUserTrueName(String userTrueName) {
        this.userTrueName = userTrueName;
    }

    public void setfUserId(int fUserId) {
        this.fUserId = fUserId;
    }

}
