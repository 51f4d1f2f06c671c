/*
 * Types a response whose payload is a list of AttentionBean entries. The entry fields use the same
 * capitalized names as the JSON keys AttentionAndFansInfo reads, although Faddtime is an int here,
 * and IsTop and mob_level appear only here. The bean has no parsing of its own, so each field
 * holds its Java default until set.
 */
package entity;

import java.util.List;

public class AttentionListBean extends BaseResponseBean<List<AttentionListBean.AttentionBean>> {


    public static class AttentionBean {
        private int Baselevel;
        private int Crystal;
        private int Faddtime;
        private int Fid;
        private int Fuserid;
        private int GetWafer;
        private String Headimg;
        private int IsTop;
        private String Nickname;
        private int Userid;
        private int Usersex;
        private String Usertruename;
        private int mob_level;
        /**
         * Not one of the capitalized data fields; starts true for every entry and changes only
         * through setAttention.
         */
        private boolean isAttention = true;

        public int getBaselevel() {
            return Baselevel;
        }

        public int getCrystal() {
            return Crystal;
        }

        public int getFaddtime() {
            return Faddtime;
        }

        public int getFid() {
            return Fid;
        }

        public int getFuserid() {
            return Fuserid;
        }

        public int getGetWafer() {
            return GetWafer;
        }

        public String getHeadimg() {
            // Routes through ObjToStringUtil.nullToStr, as getNickname does, whereas
            // getUsertruename returns its raw field.
            return ObjToStringUtil.nullToStr(Headimg);
        }

        public boolean getIsTop() {
            // Only the exact value 1 maps to true; 0, 2 or -1 all give false. The setter stores
            // the raw int, so the stored number is kept as given.
            return IsTop == 1 ? true : false;
        }

        public int getMob_level() {
            return mob_level;
        }

        public String getNickname() {
            return ObjToStringUtil.nullToStr(Nickname);
        }

        public int getUserid() {
            return Userid;
        }

        public int getUsersex() {
            return Usersex;
        }

        public String getUsertruename() {
            return Usertruename;
        }

        public boolean isAttention() {
            return isAttention;
        }

        public void setAttention(boolean attention) {
            isAttention = attention;
        }

        public void setBaselevel(int baselevel) {
            Baselevel = baselevel;
        }

        public void setCrystal(int crystal) {
            Crystal = crystal;
        }

        public void setFaddtime(int faddtime) {
            Faddtime = faddtime;
        }

        public void setFid(int fid) {
            Fid = fid;
        }

        public void setFuserid(int fuserid) {
            Fuserid = fuserid;
        }

        public void setGetWafer(int getWafer) {
            GetWafer = getWafer;
        }

        public void setHeadimg(String headimg) {
            Headimg = headimg;
        }

        public void setIsTop(int isTop) {
            IsTop = isTop;
        }

        public void setMob_level(int mob_level) {
            this.mob_level = mob_level;
        }

        public void setNickname(String nickname) {
            Nickname = nickname;
        }

        public void setUserid(int userid) {
            Userid = userid;
        }

        public void setUsersex(int usersex) {
            Usersex = usersex;
        }

        public void setUsertruename(String usertruename) {
            Usertruename = usertruename;
        }
    }
}
