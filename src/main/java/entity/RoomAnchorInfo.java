/*
 * Holds an anchor's stream URL, seat and fan data plus the stream and details of a linked user. It
 * has a shallow clone and a toString for logs.
 */
package entity;

import com.google.gson.annotations.SerializedName;

/**
 * Description : 房间管理数据
 */
public class RoomAnchorInfo implements Cloneable {
    public int useridx;
    public String rtmpurl;
    public String lineRtmpUrl;
    public int nPos;
    public int lineIdx;
    public boolean isPrivate;
    /**
     * Gson fills privateType from either nPrivatePhoneType or privateType.
     */
    @SerializedName(value = "nPrivatePhoneType", alternate = {"privateType"})
    public int privateType; //私密类型
    public int nFansNum;

    public UserDetailInfo userInfo;
    public UserDetailInfo lineUserInfo;

    public boolean isAudioOpen;

    @Override
    public String toString() {
        // Leaves out userInfo, lineUserInfo and isAudioOpen.
        return "RoomAnchorInfo{" +
                "useridx=" + useridx +
                ", rtmpurl='" + rtmpurl + '\'' +
                ", nPos=" + nPos +
                ", nFansNum=" + nFansNum +
                ", lineIdx=" + lineIdx +
                ", lineRtmpUrl='" + lineRtmpUrl + '\'' +
                ", isPrivate=" + isPrivate +
                ", privateType=" + privateType +
                '}';
    }

    @Override
    public RoomAnchorInfo clone() {
        RoomAnchorInfo o = null;
        try {
            // super.clone is shallow, so userInfo and lineUserInfo remain shared with the
            // original.
            o = (RoomAnchorInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // On the exception path a blank instance is returned instead of null.
            return new RoomAnchorInfo();
        }
        return o;
    }
}
