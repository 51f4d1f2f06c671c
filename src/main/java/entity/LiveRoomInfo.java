/*
 * Live room record mapped by Gson. RoomName and Roomid are read from the JSON keys "name" and
 * "idx" through @SerializedName, while every other field maps by its own name. pwd is stored as a
 * String, not an int.
 */
package entity;

import com.google.gson.annotations.SerializedName;

public class LiveRoomInfo {
    public String masterid;
    @SerializedName("name")
    public String RoomName;
    public String Nickname;
    public int type;
    public String Lrfronecover;  //房间封面地址
    public int Baselevel;
    public long Lrcurrent;
    @SerializedName("idx")
    public int Roomid;
    public String UpRtmpUrl;
    public String DownRtmpUrl;
    public String RDownRtmpUrl;
    public String onlineusernum;
    public int IsOnline;
    public int Userid;
    public int indexid;  //主播类型
    public long Lovenum;  //房间热度
    public String pwd; //0 公开房间，1加密房间
    public int   mob_level;    //魅力值
    public String RoomPicUrl;//房间封面；
}
