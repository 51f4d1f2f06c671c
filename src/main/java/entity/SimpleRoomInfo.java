/*
 * Plain data holder for one room's listing values, mostly kept as strings; Gson maps the JSON key
 * RoomPicUrl onto roomPicUrl.
 */
package entity;

import com.google.gson.annotations.SerializedName;

public class SimpleRoomInfo {

    public int idx;
    public String indexid;
    public String masterid;
    public String maxusernum;
    public String name;
    public String onlineusernum;
    public String pwd;
    @SerializedName(value = "RoomPicUrl")
    public String roomPicUrl;
    public String type;

}
