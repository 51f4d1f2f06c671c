/*
 * Holds one live room's data as a mutable, serializable bean: host identity and profile, stream
 * and server addresses and ports, room ids and titles, counters and times, and level and status
 * fields. Most members are plain getters and setters over private fields. A few getters convert
 * what is stored: they turn int or string flags into booleans, and null or empty strings into "".
 * Equality and hashing rest on Userid alone, so the bean is found by host in lists and hash
 * collections, and changing Userid changes which beans it matches.
 */
package entity;

import java.io.Serializable;

import app.net.EmptyUtils;

public class LiveRoomInfoBean implements Serializable {

	/**
	 * The address and port fields below are stored exactly as set; no getter for them fills in
	 * defaults or checks them.
	 */
	private String BgpIp;
	private String Domain;
	private String YdIp;
	private String DownRtmpUrl;
	private String SvIP;
	private String UpRtmpUrl;
	/**
	 * This is the only identity key for equals and hashCode; see setUserid before changing it on a
	 * bean that is already stored.
	 */
	private int Userid;
	private int VideoType;
	private int Videoport;
	private int Wafer;
	private String WtRsIP;
	private int WtRsPort;
	private String Headimg;
	private String Nickname;
	private int Roomid;
	private String RoomName;
	private int Rsid;
	private int RsPort;
	private String RsIP;
	private boolean isSingle;
	private String PlayUrl;
	/**
	 * Kept as an int but exposed as a boolean by getIsOnline, which maps only the value 1 to true.
	 */
	private int IsOnline;
	private int IsNew;
	private String RDownRtmpUrl;
	private String ONePlayUrl;
	private int LiveingEarnings;
	private long Lovenum;
	private long Lrcurrent;
	private long Lrendtime;
	private String Lrfronecover;
	private int Lrid;
	private String Lrlocation;
	private long Lrstarttime;
	private String Lrtitle;
	private int Lrtotal;
	private int NType;
	private int nPos;
	/**
	 * Unlike IsOnline, this flag is stored as a boolean and returned unchanged by isIsEndLiveing.
	 */
	private boolean IsEndLiveing;

	private String ispk;
	private String hotrecomm;
	private String recomm;
	private String pkTo_photo;
	private String mainavinfo;
	private int mob_level;
	private int agreementID;
	private int zb_level;
	private int Baselevel;
	/**
	 * Public with no getter or setter, so other code reads and writes it directly.
	 */
	public String PicUrl2;
	private int isPlayingGame;
	private int isGameHost;
	public int getBaselevel() {
		return Baselevel;
	}

	public void setBaselevel(int baselevel) {
		Baselevel = baselevel;
	}

	/**
	 * Identity is the host user id only: two beans with the same Userid are equal whatever their
	 * room, urls or titles. hashCode also uses only the Userid, so hash-based sets and maps group
	 * equal beans.
	 */
	@Override
	public boolean equals(Object v) {
		if (v == null) {
			return false;
		}
		if(v instanceof LiveRoomInfoBean){
			return ((LiveRoomInfoBean) v).getUserid() == this.getUserid();
		}else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Returns the raw Userid, so the Userid of a bean held in a HashSet or used as a HashMap
		// key must not change afterwards, or lookups search the wrong bucket.
		return Userid;
	}

	public int getMob_level() {
		return mob_level;
	}

	public void setMob_level(int mob_level) {
		this.mob_level = mob_level;
	}

	public String getMainavinfo() {
		return mainavinfo;
	}

	public void setMainavinfo(String mainavinfo) {
		this.mainavinfo = mainavinfo;
	}

	public String getONePlayUrl() {
		return ONePlayUrl;
	}

	public String getPkTo_photo() {
		return pkTo_photo;
	}

	public String getRecomm() {
		// Never returns null: ObjToStringUtil.nullToStr turns a null or empty value into "", while
		// setRecomm stores whatever it is given.
		return ObjToStringUtil.nullToStr(recomm);
	}

	public void setRecomm(String recomm) {
		this.recomm = recomm;
	}

	public String getHotrecomm() {
		// Same null-or-empty to "" rule as getRecomm.
		return ObjToStringUtil.nullToStr(hotrecomm);
	}

	public void setHotrecomm(String hotrecomm) {
		this.hotrecomm = hotrecomm;
	}

	public void setONePlayUrl(String oNePlayUrl) {
		ONePlayUrl = oNePlayUrl;
	}

	public void setPkTo_photo(String pkTo_photo) {
		this.pkTo_photo = pkTo_photo;
	}

	public String getIspk() {
		return ispk;
	}

	public void setIspk(String ispk) {
		this.ispk = ispk;
	}

	private int privateType;

	/**
	 * Stored as the raw string from setRecent_broadcasting and interpreted only when it is read.
	 */
	private String recent_broadcasting;

	public String getRDownRtmpUrl() {
		return RDownRtmpUrl;
	}

	public boolean getRecent_broadcasting() {
		// An empty value counts as false; otherwise only the exact string "1" yields true, so "0",
		// "true" or " 1" all give false.
		if (EmptyUtils.isEmpty(recent_broadcasting)) {
			return false;
		}
		return "1".equals(recent_broadcasting);

	}

	public void setRecent_broadcasting(String recent_broadcasting) {
		this.recent_broadcasting = recent_broadcasting;
	}

	public int getPrivateType() {
		return privateType;
	}

	public void setPrivateType(int private_type) {
		this.privateType = private_type;
	}

	public int getNPos() {
		return nPos;
	}

	public void setNPos(int nPos) {
		this.nPos = nPos;
	}

	public void setRDownRtmpUrl(String rDownRtmpUrl) {
		RDownRtmpUrl = rDownRtmpUrl;
	}

	/**
	 * Only 1 counts as online; for example IsOnline 0, 2 or -1 all return false.
	 */
	public boolean getIsOnline() {
		return 1 == IsOnline;
	}

	/**
	 * Takes the raw int rather than a boolean, so reading it back through getIsOnline keeps only
	 * whether it was 1.
	 */
	public void setIsOnline(int isOnline) {
		IsOnline = isOnline;
	}

	public int getIsNew() {
		return IsNew;
	}

	public void setIsNew(int isNew) {
		IsNew = isNew;
	}

	public boolean isSingle() {
		return isSingle;
	}

	public void setSingle(boolean single) {
		isSingle = single;
	}


	public String getBgpIp() {
		return BgpIp;
	}

	public void setBgpIp(String bgpIp) {
		BgpIp = bgpIp;
	}

	public String getDomain() {
		return Domain;
	}

	public void setDomain(String domain) {
		Domain = domain;
	}

	public String getYdIp() {
		return YdIp;
	}

	public void setYdIp(String ydIp) {
		YdIp = ydIp;
	}

	public String getDownRtmpUrl() {
		return DownRtmpUrl;
	}

	public void setDownRtmpUrl(String downRtmpUrl) {
		DownRtmpUrl = downRtmpUrl;
	}

	public String getSvIP() {
		return SvIP;
	}

	public void setSvIP(String svIP) {
		SvIP = svIP;
	}

	public String getUpRtmpUrl() {
		return UpRtmpUrl;
	}

	public void setUpRtmpUrl(String upRtmpUrl) {
		UpRtmpUrl = upRtmpUrl;
	}

	public int getUserid() {
		return Userid;
	}

	/**
	 * Changes the bean's identity for equals and hashCode, so a bean already in a hash collection
	 * has to be removed before this call and added again after it.
	 */
	public void setUserid(int userid) {
		Userid = userid;
	}

	public int getVideoType() {
		return VideoType;
	}

	public void setVideoType(int videoType) {
		VideoType = videoType;
	}

	public int getVideoport() {
		return Videoport;
	}

	public void setVideoport(int videoport) {
		Videoport = videoport;
	}

	public int getWafer() {
		return Wafer;
	}

	public void setWafer(int wafer) {
		Wafer = wafer;
	}

	public String getWtRsIP() {
		return WtRsIP;
	}

	public void setWtRsIP(String wtRsIP) {
		WtRsIP = wtRsIP;
	}

	public int getWtRsPort() {
		return WtRsPort;
	}

	public void setWtRsPort(int wtRsPort) {
		WtRsPort = wtRsPort;
	}

	public String getHeadimg() {
		return Headimg;
	}

	public void setHeadimg(String headimg) {
		Headimg = headimg;
	}

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public int getRoomid() {
		return Roomid;
	}

	public void setRoomid(int roomid) {
		Roomid = roomid;
	}

	public String getRoomName() {
		// Returns "" instead of null or empty, so callers can display it without a null check.
		return ObjToStringUtil.nullToStr(RoomName);
	}

	public void setRoomName(String roomName) {
		RoomName = roomName;
	}

	public int getRsid() {
		return Rsid;
	}

	public void setRsid(int rsid) {
		Rsid = rsid;
	}

	public int getRsPort() {
		return RsPort;
	}

	public void setRsPort(int rsPort) {
		RsPort = rsPort;
	}

	public String getRsIP() {
		return RsIP;
	}

	public void setRsIP(String rsIP) {
		RsIP = rsIP;
	}

	public String getPlayUrl() {
		return PlayUrl;
	}

	public void setPlayUrl(String playUrl) {
		PlayUrl = playUrl;
	}

	public int getLiveingEarnings() {
		return LiveingEarnings;
	}

	public void setLiveingEarnings(int liveingEarnings) {
		LiveingEarnings = liveingEarnings;
	}

	public long getLovenum() {
		return Lovenum;
	}

	public void setLovenum(long lovenum) {
		Lovenum = lovenum;
	}

	public long getLrcurrent() {
		return Lrcurrent;
	}

	public void setLrcurrent(long lrcurrent) {
		Lrcurrent = lrcurrent;
	}

	public long getLrendtime() {
		return Lrendtime;
	}

	public void setLrendtime(long lrendtime) {
		Lrendtime = lrendtime;
	}

	public String getLrfronecover() {
		return Lrfronecover;
	}

	public void setLrfronecover(String lrfronecover) {
		Lrfronecover = lrfronecover;
	}

	public int getLrid() {
		return Lrid;
	}

	public void setLrid(int lrid) {
		Lrid = lrid;
	}

	public String getLrlocation() {
		return Lrlocation;
	}

	public void setLrlocation(String lrlocation) {
		Lrlocation = lrlocation;
	}

	public long getLrstarttime() {
		return Lrstarttime;
	}

	public void setLrstarttime(long lrstarttime) {
		Lrstarttime = lrstarttime;
	}

	public String getLrtitle() {
		return Lrtitle;
	}

	public void setLrtitle(String lrtitle) {
		Lrtitle = lrtitle;
	}

	public int getLrtotal() {
		return Lrtotal;
	}

	public void setLrtotal(int lrtotal) {
		Lrtotal = lrtotal;
	}

	public int getNType() {
		return NType;
	}

	public void setNType(int NType) {
		this.NType = NType;
	}

	/**
	 * Returns the boolean field unchanged, unlike getIsOnline and getRecent_broadcasting, which
	 * convert their stored values.
	 */
	public boolean isIsEndLiveing() {
		return IsEndLiveing;
	}

	public void setIsEndLiveing(boolean isEndLiveing) {
		IsEndLiveing = isEndLiveing;
	}

	public int getAgreementID() {
		return agreementID;
	}

	public void setAgreementID(int agreementID) {
		this.agreementID = agreementID;
	}

	public int getZb_level() {
		return zb_level;
	}

	public void setZb_level(int zb_level) {
		this.zb_level = zb_level;
	}

	public int getIsPlayingGame() {
		return isPlayingGame;
	}

	public void setIsPlayingGame(int isPlayingGame) {
		this.isPlayingGame = isPlayingGame;
	}

	public int getIsGameHost() {
		return isGameHost;
	}

	public void setIsGameHost(int isGameHost) {
		this.isGameHost = isGameHost;
	}
}
