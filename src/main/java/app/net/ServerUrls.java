/*
 * Builds the server endpoint URLs from static host fields. Most builders concatenate baseUrl with
 * a path and query, then append one of three parameter sets. appendParams and
 * appendParamsWithCheck add package, version, channel, device type and isCheck. appendPkParams
 * adds a similar set, and appendCommonParams adds the user id, key, hashed password and a daily
 * sign. applyRootUrls replaces baseUrl and the other hosts from a server JSON object, so builders
 * called before it use the defaults and those called after use the server values. Small helpers
 * also read code and data fields from server JSON replies.
 */
package app.net;

import java.util.Date;

import http.HttpRequest;

import org.json.JSONObject;

import store.BaseConfig;
import store.UserPreUtils;

import ui.global.AppConfig;
import ui.util.DateUtils;

public class ServerUrls {

    /**
     * Host prefix for most builders. applyRootUrls overwrites it with the WebInfo value, so URLs
     * built before that keep the old host.
     */
    public static String baseUrl = "https://live.app.example";
    public static String payInfo;
    public static String appShareUrl;
    public static String protectUrl;
    /**
     * Defaults to 0. It is sent as isCheck by appendParamsWithCheck and appendPkParams.
     */
    public static int checkFlag;
    /**
     * Sent as isCheck only by getRoomListUrl, in place of checkFlag.
     */
    public static int roomListMode;
    /**
     * Set only by applyRootUrls. While these fields are null or empty, getRankPageUrl and
     * getRoomListUrl fall back to fixed paths under baseUrl.
     */
    private static String rankPageUrl;
    private static String roomListUrl;

    //原始的baseurl
    public static String initialBaseUrl = baseUrl ;
    private static String linkFaceUrl = "https://cloudapi.linkface.cn";
    public static String loginWebUrl = "";
    public static String mainUrl = "";
    public static String payInfoUrl = "";
    public static String appSalesUrl = "";
    public static String shareUrl = "";
    public static String controlConsoleUrl = "";
    public static String extraUrl = null;
    public static String drawGiftTemplateUrl = "";

    public static String getRandomRoomUrl() {
        return appendParamsWithCheck(baseUrl + "/room/room_app.aspx?action=random");
    }

    /**
     * appendPkParams adds package, version, channel and checkFlag but no user identity, unlike the
     * appendCommonParams builders.
     */
    public static String getServiceUrl() {
        return appendPkParams(baseUrl + "/event/event_190724/Service.html");
    }

    public static String getYoungRuleUrl() {
        return appendParamsWithCheck(baseUrl + "/young/rule/index.html");
    }

    public static String getYoungExistsUrl() {
        return appendParamsWithCheck(baseUrl + "/young/young.aspx?act=existsyoung");
    }

    public static String getProfitUrl() {
        return appendCommonParams(baseUrl + "/live/panels/profit/index.aspx");
    }

    public static String getPcScanLoginUrl() {
        return appendParamsWithCheck(baseUrl + "/Live/pcScanlogin.html");
    }

    public static String getCyInfoReturnUrl() {
        // Returned without any appended parameters, like the policy page, counter and bind-phone
        // builders below.
        return baseUrl + "/cy_info_return.aspx";
    }

    public static String getSignInUrl() {
        return appendParamsWithCheck( baseUrl +"/live/Panels/Event/qiandaoPay/SignIn.aspx");
    }

    public static String getYoungListUrl() {
        return appendCommonParams(baseUrl + "/young/list/index.html");
    }

    /**
     * 按日期生成 sign，两次 hash 并转大写
     */
    private static String computeSign() {
        // The date is formatted to day precision, so every call on the same formatted day yields
        // the same sign.
        String utc8 = DateUtils.formatDate(new Date(), "yyyyMMdd");
        String sk = "SIGN_SALT_PLACEHOLDER";
        String rs = sk;
        rs += utc8;
        // The salt and date are hashed, the hash is uppercased, and that uppercase text is hashed
        // and uppercased again. Dropping or reordering a step changes the result.
        rs = CryptoUtil.md5(rs);
        rs = rs.toUpperCase();
        rs = CryptoUtil.md5(rs);
        return rs.toUpperCase();
    }

    /**
     * Adds the full identity set: the user id under four names, package, version, channel, a fixed
     * udid value, the daily sign, the stored key, and the lowercase md5 of the stored password.
     */
    public static String appendCommonParams(String url) {
        StringBuilder s = new StringBuilder(url);
        // The separator depends only on whether a '?' already appears. A URL ending in '?', as in
        // getMyLevelUrl, therefore becomes '?&uid=...'.
        if (url.contains("?")) {
            s.append("&");
        } else {
            s.append("?");
        }
        s.append("uid=")
                .append(UserPreUtils.getMyId())
                .append("&pkName=").append(AppConfig.packageName)
                .append("&version=").append(AppConfig.versionName)
                .append("&type=").append(AppConfig.channel)
                .append("&udid=").append("MAC")
                .append("&sign=").append(computeSign())
                .append("&key=").append(UserPreUtils.getKey())
                .append("&uidnew=").append(UserPreUtils.getMyId())
                .append("&uidxnew=").append(UserPreUtils.getMyId())
                .append("&pwd=").append(CryptoUtil.md5(UserPreUtils.getUserPws()).toLowerCase())
                .append("&isandroid=1")
                .append("&idx=").append(UserPreUtils.getMyId());
        return s.toString();
    }

    /**
     * Returns null when obj is null or has no data key. optJSONObject also yields null when data
     * is not a JSON object, so callers must null-check the result.
     */
    public static JSONObject getDataObject(JSONObject obj) {
        if (obj != null && obj.has("data")) {
            JSONObject dataObj = obj.optJSONObject("data");
            return dataObj;
        }
        return null;
    }

    /**
     * rootObj must be non-null. optString yields an empty string for any missing key, so an absent
     * WebInfo leaves baseUrl empty rather than keeping the default.
     */
    public static void applyRootUrls(JSONObject rootObj) {
        Logger.log("setRootUrls");
        mainUrl = rootObj.optString("MainUrl");
        baseUrl = rootObj.optString("WebInfo");
        payInfoUrl = rootObj.optString("PayInfo");
        loginWebUrl = rootObj.optString("LoginWeb");
        appShareUrl = rootObj.optString("AppShare");
        payInfo = rootObj.optString("PayInfo");
        protectUrl = rootObj.optString("ShouHu");
        appSalesUrl = rootObj.optString("Appesales");
        shareUrl = rootObj.optString("ShareUrl");
        controlConsoleUrl = rootObj.optString("ControlConsole");
        drawGiftTemplateUrl = rootObj.optString("SysDrawGiftTemplate");
        mainDomain = mainUrl.replace("https://www.", "").replace("http://www.", "").replace("http://main.","");
        mobileBaseUrl = "http://m." + mainDomain + "/";
        wwwBaseUrl = "http://www." + mainDomain + "/";
        // These are read only by getRankPageUrl and getRoomListUrl, which treat an empty value
        // from a missing key the same as null.
        rankPageUrl = rootObj.optString("RankPage");
        roomListUrl = rootObj.optString("RoomList");
    }

    public static String getYoungOpenCloseUrl(int isyong) {
        return appendParamsWithCheck(baseUrl + "/young/young.aspx?act=openclose&isyong=" + isyong);
    }

    public static String getActivityUrl() {
        return appendCommonParams(baseUrl + "/Rank/Activity/Activity.aspx");
    }

    //用户个人主页
    public static String getUserUrl(String roomid) {
        String url = "/user/user_app.aspx?uid=" + roomid;
        return appendParamsWithCheck(baseUrl + url);
    }

    public static String getLevelUrl(int useridx) {
        String url = "/Live/Panels/level/level.aspx?useridx=" + useridx;
        return appendParamsWithCheck(baseUrl + url);
    }

    public static String getRoomSearchUrl(String roomid) {
        String url = "/room/room_app.aspx?action=search&roomid=" + roomid;
        return appendParamsWithCheck(baseUrl + url);
    }

    public static String getYoungCreateUrl(String pwd) {
        return appendParamsWithCheck(baseUrl + "/young/young.aspx?act=create&pwd=" + pwd);
    }

    public static String getYoungCheckAccountUrl(String pwd) {
        // Sends the md5 of pwd, whereas getYoungCreateUrl sends pwd as given.
        return appendParamsWithCheck(baseUrl + "/young/young.aspx?act=checkacount&pwd=" + CryptoUtil.md5(pwd));
    }

    public static String getTopListUrl(int roomid) {
        String url = "/Live/top_list2.aspx?act=" + roomid;
        return appendParamsWithCheck(baseUrl + url);
    }

    public static String getEventUrl() {
        return appendParamsWithCheck(baseUrl + "/live/content.aspx?act=getevent");
    }

    public static String getRankPageUrl() {
        String rankPage = rankPageUrl;
        // EmptyUtils.isEmpty covers both cases: null before applyRootUrls, and an empty string
        // when RankPage was missing.
        if (EmptyUtils.isEmpty(rankPage)) {
            rankPage = baseUrl + "/Rank/RankPage.json";
        }
        return appendParamsWithCheck(rankPage);
    }

    public static String getRoomListUrl() {
        String url = roomListUrl;
        if (EmptyUtils.isEmpty(url)) {
            url = baseUrl + "/room/room_app.aspx";
        }
        // Passes roomListMode instead of checkFlag as isCheck, so the room list can carry its own
        // check value.
        return appendParams(url, roomListMode);
    }

    public static String getProfitRecordsUrl() {
        return appendCommonParams(baseUrl+ "/live/panels/profit/records.aspx");
    }

    public static String getMoreConfigUrl() {
        return appendPkParams(baseUrl + "/Live/Cy_Moreconfiguration.aspx");
    }

    public static String getLocationPolicyUrl() {
        return baseUrl + "/event/PrivacyPolicy/locationPolicy.html";
    }

    public static String getMicPolicyUrl() {
        return baseUrl + "/event/PrivacyPolicy/microPolicy.html";
    }

    public static String getPayUrl() {
        // Built on payInfo, which only applyRootUrls assigns from the PayInfo key, instead of on
        // baseUrl.
        return appendParamsWithCheck(payInfo + "/tx_h5/userPay/Default.aspx");
    }

    public static String getMyLevelUrl() {
        return appendCommonParams(baseUrl + "/Live/Panels/level/mylevel.aspx?");
    }

    public static String getRecentLookUrl() {
        return appendParamsWithCheck(baseUrl + "/room/recent_look.aspx?page=");
    }

    public static String getPayConfigUrl() {
        // Uses a fixed pay host, so applyRootUrls has no effect on this URL.
        return appendPkParams("http://pay.app.example/mobilepay/payconfig.aspx");
    }

    public static String getRankingUrl() {
        return appendCommonParams(baseUrl + "/Live/Panels/rank/Ranking.aspx");
    }

    public static String getPhonePolicyUrl() {
        return baseUrl + "/event/PrivacyPolicy/phonePolicy.html";
    }

    public static String getPhotoPolicyUrl() {
        return baseUrl + "/event/PrivacyPolicy/photoPolicy.html";
    }

    public static String getPrivacyUrl() {
        return appendPkParams(baseUrl + "/event/event_190724/Privacy.html");
    }

    public static String getAutoUpdateUrl(String channelNo) {
        String autoUpadteApi = baseUrl + "/live/Cy_HappyAutoUpdate_api_android.aspx?package=" + AppConfig.packageName + "&ChannelNo=" + channelNo;
        return appendParamsWithCheck(autoUpadteApi);
    }

    public static String getMyRoomUrl(int roomid) {
        return baseUrl + "/room/myroom.aspx?ismyfavor=1&roomid=" + roomid;
    }

    /**
     * The standard parameter set with the global checkFlag as isCheck. Most endpoint getters go
     * through this method.
     */
    public static String appendParamsWithCheck(String url) {
        return appendParams(url, checkFlag);
    }

    public static String getHiddenListUrl(int hid) {
        String url = "/Live/top_listHiddens.aspx?isHide=" + hid;
        return appendParamsWithCheck(baseUrl + url);
    }

    public static String getLovelinessRankUrl(String useridx, String anchoridx, int isDay) {
        String url = "/live/panels/lovelinessrank/index.aspx?act=ranks&anchoridx=" + anchoridx + "&useridx=" + useridx + "&isDay=" + isDay;
        return appendParamsWithCheck(baseUrl + url);
    }

    public static String getHasBindPhoneUrl() {
        return baseUrl + "/safe/bindPhone_New.aspx?act=hasbind";
    }

    public static String getDeleteAccountUrl(String md5) {
        String url = "/live/writeoff.aspx?act=deluser&md5="+md5+"&phonetype=android";
        return baseUrl + url;
    }

    public static String getTopListByIndexUrl(int roomid, int index) {
        String url = "/Live/top_list.aspx?act="+roomid+"&index="+index;
        return appendParamsWithCheck(baseUrl + url);
    }

    public static String getBindPhoneUrl() {
        String safe_key = UserPreUtils.getKey();
        String account = UserPreUtils.getAccount();
        String tempKey = "BIND_PHONE_KEY_PLACEHOLDER";
        String t = DateUtils.formatDate(new Date(), "yyyyMMddHHmm");
        // The sign is the lowercase md5 of the lowercase md5 of account plus the key, followed by
        // a minute-precision timestamp. That timestamp is also sent as safe_timestamp.
        String sign = CryptoUtil.md5(CryptoUtil.md5(account + tempKey).toLowerCase() + t).toLowerCase();
        String url = "/event/event_rqqPhone/bindphone.aspx?key="+safe_key+"&safe_sign="+sign+"&safe_timestamp="+t+"&from=2";
        // appendCommonParams then adds its own daily sign, so this URL carries both safe_sign and
        // sign.
        return appendCommonParams(baseUrl + url);
    }

    // 待检测渠道状态
    public static String getChannelStateUrl(String channel,String version) {
        return baseUrl + "/channelState.aspx?channel=" + channel + "&version=" + version;
    }

    public static String appendPkParams(String url) {
        StringBuilder s = new StringBuilder(url);
        if (url.contains("?")) {
            s.append("&");
        } else {
            s.append("?");
        }
        // Uses lowercase pkname and mobiletype rather than pkName and devicetype, and logs the
        // final URL at debug level before returning it.
        s.append("pkname=").append(AppConfig.packageName)
                .append("&version=").append(AppConfig.versionName)
                .append("&type=").append(AppConfig.channel)
                .append("&isCheck=").append(checkFlag)
                .append("&mobiletype=android");
        Logger.logDebug("===", s.toString());
        return s.toString();
    }

    //获取服务端返回的resultCode
    public static int getResultCode(JSONObject resultObj) {
        // A null object, an absent code, or a code that optInt cannot read as a number all give 0.
        if (resultObj != null && resultObj.has("code")) {
            return resultObj.optInt("code", 0);
        }
        return 0;
    }

    public static boolean hasPositiveField(JSONObject resultObj, String keyField) {
        JSONObject dataObj = getDataObject(resultObj);
        // True only when the data object exists and the field reads as a number above 0. A missing
        // or non-numeric field counts as 0.
        return dataObj != null && dataObj.optInt(keyField, 0) > 0;
    }

    public static String getTelephoneLoginUrl(boolean options) {
        return baseUrl + "/login/telephoneLogin.aspx?action=" + (options ? "1" : "2");
    }

    public static String appendParams(String url, int isCheck) {
        StringBuilder s = new StringBuilder(url);
        if (url.contains("?")) {
            s.append("&");
        } else {
            s.append("?");

        }
        // The separator rule is the same as appendCommonParams; isCheck comes from the caller
        // rather than a field.
        s.append("pkName=").append(AppConfig.packageName)
                .append("&version=").append(AppConfig.versionName)
                .append("&type=").append(AppConfig.channel)
                .append("&devicetype=").append("android")
                .append("&isCheck=").append(isCheck);
        return s.toString();
    }

    public static String getOtherUserUrl(int useridx) {
        String api = "/user/User_App.aspx?act=queryother&queryidx=" + useridx;
        return appendParamsWithCheck(baseUrl + api);
    }

    public static String getFollowTopUrl(int followwho, int istop) {
        String api = "/live/User.aspx?act=FollowIsTop&followwho=" + followwho + "&IsTop=" + istop;
        return appendParamsWithCheck(baseUrl + api);
    }

    public static String getEvent190830Url() {
        return appendCommonParams(baseUrl + "/event/event_190830/");
    }

    public static String getDepositUrl(String sign, String timestamp) {
        String key = UserPreUtils.getKey();
        // Sends only the stored key and the caller's sign and timestamp, without any of the shared
        // parameter sets.
        return baseUrl + "/safe/cunkuan.aspx?" + "key=" + key + "&sign=" + sign + "&timestamp=" + timestamp;
    }

    public static String getOperateRoomUrl(int action, int roomId) {
        String api = "/user/operateRoom.aspx?action=" + action + "&roomid=" + roomId;
        return appendParamsWithCheck(baseUrl + api);
    }

    public static String getRoomOperateUrl(int action) {
        // Fixes action 1 and forwards its argument as the roomId of getOperateRoomUrl.
        return getOperateRoomUrl(1, action);
    }

    public static String getRoomSecondaryOperateUrl(int roomId) {
        // Fixes action 2 for the given room.
        return getOperateRoomUrl(2, roomId);
    }

    public static String getFansListUrl(int uid, int index) {
        String api = "/live/User.aspx?act=GetFansList&uid=" + uid + "&index=" + index;
        return appendParamsWithCheck(baseUrl + api);
    }

    public static String getUploadFileUrl() {
        return appendParamsWithCheck(baseUrl + "/user/user_app.aspx?act=UploadFile");
    }

    /**
     * 修改资料
     *
     * @param avatarUrl 头像URL
     * @param userName  用户名
     * @param sign      签名
     * @param sex       性别：1男 2女
     * @param location  地区
     * @param userBorn  生日
     */
    public static String updateUserInfo(String avatarUrl, String userName, String sign, int sex, String location, String userBorn) {
        String api = "/user/User_App.aspx";
        // Only toUrl is called on the HttpRequest, so the method returns a URL string built from
        // the checked base URL plus the added profile parameters.
        HttpRequest http = HttpRequest.create(appendParamsWithCheck(baseUrl + api));
        http.addParam("act", "putuserinfo");
        http.addParam("headimg", avatarUrl);
        http.addParam("nickname", userName);
        http.addParam("usersex", sex);
        http.addParam("userlocation", location);
        http.addParam("userborn", userBorn);
        return http.toUrl();
    }

    public static String getRealNameUrl(String idc_name, String idc_no, String mobile, String userId) {
        String api = "/Live/User.aspx?act=RealNameWeb&country=china&idx=" + idc_name + "&name="+idc_no+"&phone="+mobile+"&creditID="+userId;
        return appendParamsWithCheck(baseUrl + api);
    }

    public static String getServiceChatUrl(String suid,String name,int sex) {
        int siteid = 0;
        // siteid is 89 or 119 depending on which host substring baseUrl contains, checked in that
        // order, and stays 0 when neither matches. The chat URL itself uses a fixed host.
        if (baseUrl.contains("live.app.example")) {
            siteid = 89;
        } else if (baseUrl.contains("altsite")) {
            siteid = 119;
        }
        return appendParamsWithCheck("http://cs.support.example/client_phone.aspx?type=button&uid=all&" + "all&" + "siteid=" + siteid + "&style=default" + "&cid=" + suid + "&name=" + name + "&sex=" + sex);
    }

    /**
     * Static initializers run in textual order, so mainDomain is set before mobileBaseUrl and
     * wwwBaseUrl read it. Until applyRootUrls rebuilds all three, those two bases contain no
     * domain.
     */
    public static String mainDomain = "";
    public static String mobileBaseUrl = "http://m." + mainDomain + "/";
    public static String wwwBaseUrl = "http://www." + mainDomain + "/";

    public static String getGiveGiftUrl(String idxMe, String idxGift, int num, int idxAnchor) {
        // Appends channel, mobile type and device id inline. Channel is then sent twice: once as
        // channel and once as type from appendParamsWithCheck.
        String api = "/Live/NoBroadcasting_GiveGift.aspx?act=NoBdGiveGift&uid=" + idxMe + "&avataridx=" + idxGift + "&avatarnum=" + num + "&touseridx=" + idxAnchor
                + "&channel=" + AppConfig.channel + "&MobileType=android" + "&device=" + AppConfig.deviceId;
        return appendParamsWithCheck(baseUrl + api);
    }

    public static String getBindPhoneByCodeUrl(String phone, String code) {
        return baseUrl + "/safe/bindPhone_New.aspx?act=bindphone" + "&phone=" + phone + "&code=" + code;
    }

    public static String getBaseConfigUrl(int subIndex) {
        String fileName = "";
        fileName = "tgurl/baseconfignew.xml";
        return baseUrl + "/" + fileName;
    }

    public static String getRegisterUrl() {
        return baseUrl + "/event/event_190724/Register.html";
    }

    public static String getMyRoomListUrl(int intValue) {
        String url = "/room/myRoom.aspx?getRoomList=" + intValue;
        return appendParamsWithCheck(baseUrl + url);
    }

    public static String getCameraPolicyUrl() {
        return baseUrl + "/event/PrivacyPolicy/cameraPolicy.html";
    }

    public static String getBindPhoneCodeUrl(String s) {
        return baseUrl + "/safe/bindPhone_New.aspx?act=getcode&phone=" + s;
    }

    public static String getCommunityUrl() {
        return appendPkParams(baseUrl + "/event/event_190724/Community.html");
    }

    public static String getMyRankUrl(int roomIdx) {
        String url = "/live/panels/myrank/index.aspx?useridx=" + roomIdx;
        return appendParamsWithCheck(baseUrl + url);
    }

    public static String getDwrEventUrl() {
        return appendParamsWithCheck(baseUrl + "/Live/Panels/Event/event_dwr/index.aspx");
    }

    public static String getRoomDetailUrl(int roomId) {
        return baseUrl + "/room/room_app.aspx?action=search&roomid=" + roomId;
    }

    public static String getGuardUrl() {
        return "http://live.guard.example/event/Guard/Guard.aspx";
    }

    public static String getShareEventUrl(int roomid) {
        String url = "/event/event_rqqshare/index.html?roomid=" + roomid;
        return appendParamsWithCheck(baseUrl + url);
    }

    public static String getCounterUrl() {
        return baseUrl + "/live/AppCounter.aspx";
    }

    public static String getHallBannerUrl() {
        return appendParamsWithCheck(baseUrl + "/room/room_banner.aspx");
    }

    public static String getMyAttentionListUrl(int page) {
        return appendParamsWithCheck(baseUrl + "/room/my_attention.aspx?page=" + page);
    }

    public static String getWeekStarUrl(int index) {
        return appendParamsWithCheck(baseUrl + "/Live/weekstar.aspx?index=" + index);
    }

    public static String getGuestLoginUrl() {
        // Read from BaseConfig's GuestLogin entry rather than built from baseUrl, so it follows
        // stored config instead of applyRootUrls.
        return BaseConfig.getConfigItemStr("GuestLogin");
    }
}
