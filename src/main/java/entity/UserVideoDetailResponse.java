/*
 * Response type whose payload is one user's video-profile detail, kept as public fields that Gson
 * fills; only UserId is renamed, from the key Userid. Counts such as Fans and Follow, and values
 * such as Weight and Height, arrive as strings here. It reuses the impression entries from
 * UserImpressionListBean and adds lists of BannerPicInfo and a LiveRoomInfoBean.
 */
package entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserVideoDetailResponse extends BaseResponseBean<UserVideoDetailResponse.UserVideoDetail> {
    public static class UserVideoDetail{
        @SerializedName(value = "Userid")
        public int UserId;
        public String headImg;
        public String IsState;
        public String Nickname;
        public int Is1V1;
        public String Fans;
        public String Weight;
        public String BodyStyle;
        public String Height;
        public String Follow;
        public int Baselevel;
        public String SelfIntroduction;
        public String City;
        public String userborn;
        public String userTrueName;
        public int userSex;
        public int mob_level;
        public int IsHeFriend;
        public int IsMyFriend;
        public LiveRoomInfoBean liveRoomInfo;
        public List<UserImpressionListBean.UserImpressionBean> Impression;
        public List<BannerPicInfo> ImgInfo;
    }
}
