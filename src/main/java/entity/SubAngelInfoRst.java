/*
 * Holds a result made of a string code, a string message and one DataBean payload of user profile
 * values. Every accessor stores or returns its field unchanged, with no checks or conversion.
 * Callers must therefore handle a null payload, null strings and zero numbers themselves.
 */
package entity;

public class SubAngelInfoRst {

    private String code;
    private DataBean data;
    private String msg;

    /**
     * The code is a string, so callers compare it as text rather than as a number.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns null until setData is called, so callers must check before reading payload fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so a DataBean can be created on its own without an enclosing SubAngelInfoRst;
     * it holds only numbers and strings.
     */
    public static class DataBean {

        /**
         * The capitalized fields differ from their getter names only in case, so getBaseLevel
         * reads BaseLevel; renaming a field without its accessors breaks that pairing.
         */
        private int BaseLevel;
        private String BodyStyle;
        private int Crystal;
        private int Duration;
        private int Fans;
        private int Follow;
        private int Height;
        private String Pcity;
        private int Recharge;
        private int Wafer;
        private int Weight;
        private String headImg;
        private String nickName;
        private String userLocation;
        /**
         * The only long field in the payload, so values larger than Integer.MAX_VALUE fit here,
         * unlike in the int fields around it.
         */
        private long userRegister;
        private int userRole;
        private int userSex;
        private int userState;
        private String userTrueName;
        private String userbgimg;
        /**
         * Kept as a raw string; nothing here parses or checks its format on set or get.
         */
        private String userborn;
        private int userid;

        public int getBaseLevel() {
            return BaseLevel;
        }

        /**
         * The parameter shadows the field, so the this. prefix is what makes the assignment reach
         * the field; without it the setter would assign the parameter to itself.
         */
        public void setBaseLevel(int BaseLevel) {
            this.BaseLevel = BaseLevel;
        }

        public String getBodyStyle() {
            return BodyStyle;
        }

        public void setBodyStyle(String BodyStyle) {
            this.BodyStyle = BodyStyle;
        }

        public int getCrystal() {
            return Crystal;
        }

        public void setCrystal(int Crystal) {
            this.Crystal = Crystal;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }

        public int getFans() {
            return Fans;
        }

        public void setFans(int Fans) {
            this.Fans = Fans;
        }

        public int getFollow() {
            return Follow;
        }

        public void setFollow(int Follow) {
            this.Follow = Follow;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        public String getPcity() {
            return Pcity;
        }

        public void setPcity(String Pcity) {
            this.Pcity = Pcity;
        }

        public int getRecharge() {
            return Recharge;
        }

        public void setRecharge(int Recharge) {
            this.Recharge = Recharge;
        }

        public int getWafer() {
            return Wafer;
        }

        public void setWafer(int Wafer) {
            this.Wafer = Wafer;
        }

        public int getWeight() {
            return Weight;
        }

        public void setWeight(int Weight) {
            this.Weight = Weight;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public int getUserRole() {
            return userRole;
        }

        public void setUserRole(int userRole) {
            this.userRole = userRole;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public int getUserState() {
            return userState;
        }

        public void setUserState(int userState) {
            this.userState = userState;
        }

        public String getUserTrueName() {
            return userTrueName;
        }

        public void setUserTrueName(String userTrueName) {
            this.userTrueName = userTrueName;
        }

        public String getUserbgimg() {
            return userbgimg;
        }

        public void setUserbgimg(String userbgimg) {
            this.userbgimg = userbgimg;
        }

        public String getUserborn() {
            return userborn;
        }

        public void setUserborn(String userborn) {
            this.userborn = userborn;
        }

        /**
         * Returns the numeric id as stored, which is zero until setUserid is called.
         */
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }
}
