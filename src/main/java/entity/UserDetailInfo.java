/*
 * Serializable record of a user's full profile, filled by Gson, where SerializedName maps JSON
 * keys such as myname, photo_web, owncash and id onto differently named fields. The id arrives as
 * text and is read back as an int through getUserid, which both equals and hashCode use, so the
 * identity of two records depends only on that parsed id. Most other members are plain fields with
 * pass-through getters and setters, plus a nested real-name bean and a list of effect items.
 */
package entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import store.UserPreUtils;

public class UserDetailInfo implements Serializable {
    /**
     * The annotation, not the field name, decides the JSON key, so renaming these fields does not
     * change what Gson reads.
     */
    @SerializedName(value = "myname")
    public String nickName;    //昵称
    @SerializedName(value = "photo_web")
    public String headImg;       // 头像
    public String userTrueName;    // 真名
    public int userSex;       //性别
    public String mybirthday;
    public String userLocation;   //所在城市
    public int userState;
    public long userRegister;    //注册时间戳
    public String userbgimg;       //默认背景图
    public int userRole;      //角色
    public String isOnline;
    public int sharedNum;        //分享累计数

    /**
     * These prefixed fields carry no SerializedName, so their JSON keys must match the field names
     * exactly.
     */
    public long m_nUserCash;
    public int m_nRankLv;
    public long m_nUserTreasureBox;
    public long m_nUserSunpower;
    public long m_nUserScore;
    public long ownscore;
    public int userSpecial;
    /**
     * Gson fills Crystal from the key owncash, so a JSON key named Crystal is not read into it.
     */
    @SerializedName(value = "owncash")
    public long Crystal;  //水晶

    public int sortLevel;  //聊天室等级
    public int zb_level;  //主播等级

    /**
     * Stored as text; setUserid(42) stores the string 42 and getUserid parses it back to 42.
     */
    @SerializedName(value = "id")
    private String userid;      //用户id
    public int consumptionLevel; // 消费等级

    /**
     * Defaults to false; nothing in this class derives it from the id or from other fields.
     */
    public boolean userIsGuest;
    public String Follow;
    public int Fans;
    public int GiveCrystal;
    public int RoomId;
    public String RoomName;
    public int Duration;
    public int Wafer;
    public long GetWafer;
    public int Is1V1;
    public int IsHeFriend;
    public long IsMyFriend;
    /**
     * Null until Gson or setRealName1 sets it; the getter does not create it on demand.
     */
    public RealName1Bean realName1;          // 高级认证的相关信息

    public int BaseLevel;
    public int level;
    public int leader;
    public String sealIndex;
    public int Cavalry;
    public int hostIdx;

    public String phone;
    public  int isRobot;  //是否是机器人

    public int rankType;
    public int rankLevel; // 等级

    public int  agreementID;

    public int isVip;

    public int Recharge;  // 充值

    public String identity;

    /**
     * Held as raw text; no parsing or date conversion happens in this class.
     */
    public String sealTime;//封号截止时间

    /**
     * Has no SerializedName, so Gson reads it from the key chengzhuID; its accessors only pass the
     * value through.
     */
    public int chengzhuID ;

    public int getChengzhuID() {
        return chengzhuID;
    }

    public void setChengzhuID(int chengzhuID) {
        this.chengzhuID = chengzhuID;
    }

    public int getConsumptionLevel() {
        return consumptionLevel;
    }

    public void setConsumptionLevel(int consumptionLevel) {
        this.consumptionLevel = consumptionLevel;
    }

    public long getIsMyFriend() {
        return IsMyFriend;
    }

    public void setIsMyFriend(long isMyFriend) {
        IsMyFriend = isMyFriend;
    }

    public int getAgreementID() {
        return agreementID;
    }

    public void setAgreementID(int agreementID) {
        this.agreementID = agreementID;
    }

    /**
     * A separate int from consumptionLevel above; nothing here keeps the two in sync.
     */
    public int SpendLevel; // 消费等级

    public RealName1Bean getRealName1() {
        return realName1;
    }

    public void setRealName1(RealName1Bean realName1) {
        this.realName1 = realName1;
    }


    /**
     * Compares only the parsed ids, so two records whose ids are both non-numeric each resolve to
     * UserPreUtils.getMyId() and count as equal; any object that is not a UserDetailInfo,
     * including null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UserDetailInfo))
            return false;
        return ((UserDetailInfo) obj).getUserid() == this.getUserid();
    }

    /**
     * Returns the same parsed id that equals compares, so equal records always share a hash code,
     * as HashMap and HashSet require.
     */
    @Override
    public int hashCode() {
        return getUserid();
    }


    public int getWafer() {
        return Wafer;
    }

    public void setWafer(int wafer) {
        Wafer = wafer;
    }

    public long getGetWafer() {
        return GetWafer;
    }

    public void setGetWafer(long getWafer) {
        GetWafer = getWafer;
    }

    public int getCavalry() {
        return Cavalry;
    }

    public void setCavalry(int cavalry) {
        Cavalry = cavalry;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public long getUserRegister() {
        return userRegister;
    }

    public void setUserRegister(long userRegister) {
        this.userRegister = userRegister;
    }

    /**
     * Returns the raw stored text without parsing, so it can be null or non-numeric where
     * getUserid would substitute the current user's id.
     */
    public String getUserIdStr() {
        return userid;
    }

    // Falls back to the current user's id when the stored id is not numeric
    public int getUserid() {
        int userId;
        try {
            // For example the text 1024 yields 1024, while null, 12a or 3000000000, which is
            // beyond the int range, throw inside parseInt and reach the catch.
            userId = Integer.parseInt(userid);
        } catch (Exception ex) {
            userId = UserPreUtils.getMyId();
        }
        return userId;
    }

    public void setUserid(int userid) {
        this.userid = "" + userid;
    }

    public String getFollow() {
        return Follow;
    }

    public void setFollow(String follow) {
        Follow = follow;
    }

    public int getFans() {
        return Fans;
    }

    public void setFans(int fans) {
        Fans = fans;
    }

    public int getRecharge() {
        return Recharge;
    }

    public void setRecharge(int recharge) {
        Recharge = recharge;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Reads mybirthday; the accessor names say userborn, but Gson fills the field from a key named
     * mybirthday.
     */
    public String getUserborn() {
        return mybirthday;
    }

    public String getUserbgimg() {
        return userbgimg;
    }

    public void setUserbgimg(String userbgimg) {
        this.userbgimg = userbgimg;
    }

    /**
     * Writes the same mybirthday field that getUserborn reads.
     */
    public void setUserborn(String userborn) {
        this.mybirthday = userborn;
    }

    public String getUserTrueName() {
        return userTrueName;
    }

    public void setUserTrueName(String userTrueName) {
        this.userTrueName = userTrueName;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public long getCrystal() {
        return Crystal;
    }

    public void setCrystal(long crystal) {
        Crystal = crystal;
    }

    public int getIs1V1() {
        return Is1V1;
    }

    public void setIs1V1(int is1V1) {
        Is1V1 = is1V1;
    }

    public int getIsHeFriend() {
        return IsHeFriend;
    }

    public void setIsHeFriend(int isHeFriend) {
        IsHeFriend = isHeFriend;
    }

    public void setRoomId(int roomId) {
        RoomId = roomId;
    }

    public int getRoomId() {
        return RoomId;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public int getBaseLevel() {
        return BaseLevel;
    }

    public void setBaseLevel(int baseLevel) {
        BaseLevel = baseLevel;
    }

    public int getGiveCrystal() {
        return GiveCrystal;
    }

    public void setGiveCrystal(int giveCrystal) {
        GiveCrystal = giveCrystal;
    }
    public int getZb_level() {
        return zb_level;
    }

    public void setZb_level(int zb_level) {
        this.zb_level = zb_level;
    }

    /**
     * Prints only the raw id text and the nickname, leaving out every other field.
     */
    @Override
    public String toString() {
        return "UserDetailInfo{" +
                "userid=" + userid +
                ", nickName='" + nickName + '\'' +
                '}';
    }

    /**
     * Null until Gson or setLiveRoomInfo fills it; the getter returns it unchanged.
     */
    public LiveRoomInfo liveRoomInfo;

    public LiveRoomInfo getLiveRoomInfo() {
        return liveRoomInfo;
    }

    public void setLiveRoomInfo(LiveRoomInfo liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
    }

    /**
     * Starts as an empty list, so code that reads it before anything replaces it gets no elements
     * rather than null.
     */
    public List<AvatarShowBean.ItemBean> userEffectList = new ArrayList<>();

    public long charmValue;  // 累计魅力值

    public boolean forbidTextTalk;       // 是否被封禁发言

    /**
     * description: 高实名认证信息
     */
    public class RealName1Bean implements Serializable {
        /**
         * All fields are strings, and the accessors neither parse nor check them.
         */
        public String UidEquesToRequestuid;
        public String hasRow__;
        public String id__;
        public String idx__;
        public String phoneNum;
        public String queryStr__;
        public String realID;   //身份证号
        public String realName_;     // 真名
        public String realPeople;

        public String getHasRow__() {
            return hasRow__;
        }

        public void setHasRow__(String hasRow__) {
            this.hasRow__ = hasRow__;
        }

        public String getId__() {
            return id__;
        }

        public void setId__(String id__) {
            this.id__ = id__;
        }

        public String getIdx__() {
            return idx__;
        }

        public void setIdx__(String idx__) {
            this.idx__ = idx__;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getQueryStr__() {
            return queryStr__;
        }

        public void setQueryStr__(String queryStr__) {
            this.queryStr__ = queryStr__;
        }

        public String getRealID() {
            return realID;
        }

        public void setRealID(String realID) {
            this.realID = realID;
        }

        public String getRealName_() {
            return realName_;
        }

        public void setRealName_(String realName_) {
            this.realName_ = realName_;
        }

        public String getRealPeople() {
            return realPeople;
        }

        public void setRealPeople(String realPeople) {
            this.realPeople = realPeople;
        }

        public String getUidEquesToRequestuid() {
            return UidEquesToRequestuid;
        }

        public void setUidEquesToRequestuid(String uidEquesToRequestuid) {
            UidEquesToRequestuid = uidEquesToRequestuid;
        }

    }

    public int getSharedNum() {
        return sharedNum;
    }

    public void setSharedNum(int sharedNum) {
        this.sharedNum = sharedNum;
    }

    public String specialType;

}
