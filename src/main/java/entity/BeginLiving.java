/*
 * Holds a code, a message, a DataBean payload and a separate ActivityDataBean, all in public
 * fields; both nested types are Serializable, though BeginLiving itself is not.
 */
package entity;

import java.io.Serializable;

public class BeginLiving {


    public ActivityDataBean activityDataBean;


    public String code;

    public DataBean data;

    public String msg;

    public static class ActivityDataBean implements Serializable {
        public String changkong;
        public int eventanchor;
        public String number;

    }

    /**
     * Inherits the LiveRoomInfo fields and adds six string settings, with bitrate and resolution
     * also kept as text.
     */
    public static class DataBean extends LiveRoomInfo implements Serializable {

        public String AdjustBitrate;

        public String AdjustResolution;

        public String AnchorLivingAddress;

        public String AnchorLivingType;

        public String LivingQuality;
        public String NicknameBase64;

    }


}
