/*
 * Holds the current room's settings in static fields shared by the whole process. initParams fills
 * most of them from one LiveRoomInfo and stamps the entry time, while the other fields are written
 * directly by callers. Values stay until the next initParams call or direct write.
 */
package store;

import entity.LiveRoomInfo;
import entity.SimpleUserInfo;

import java.util.List;

public class RoomConfig {
	//private-私聊; public-公聊; small-小喇叭; large-大喇叭
	public static final int CHAT_PRIVATE = 1,CHAT_PUBLIC = 0,CHAT_SMALL_TRUMPET = 2,CHAT_LARGE_TRUMPET = 3;
	
	/**
	 * Milliseconds since the epoch, taken from System.currentTimeMillis on each initParams call.
	 */
	public static long enterRoomTime;//进入房间的时间

	public static boolean isAnchor;//是否是主播
	
	public static boolean roomIsOpen;//直播间是否开启了直播
	
	public static LiveRoomInfo liveInfo;
	public static int roomId;//房间ID
	
	public static long onlineCount;//房间在线人数  
	public static long dayOnlineCount;//房间当日累计总人数 
	
	public static boolean isRoomAttention;//是否关注此人
	
	public static boolean isSecret;//是否是神秘人
	
	// 主播ID
	public static int masterId; 
	
	public static int agentId;// 代理商ID
	
	public static String roomName = "" ;
	
	public static String roomPic = ""; // 房间图片
	
	public static int addPrivateId; // 主播添加私聊
	
	public static SimpleUserInfo currentAnchor; // 当前主播信息
	
	public static SimpleUserInfo secretUser;//神秘人
	
	public static List<LiveRoomInfo> anchorList;
	
	/**
	 * 是否是前置摄像头
	 */
	public static boolean isCameraFront = true;
	
	/** 
	 * 摄像头镜像开
	 */
	public static boolean isMirror = true;
	
	/**
	 * 初始化房间必要参数--直播间配置
	 */
	public static void initParams(boolean isAnchor, LiveRoomInfo liveInfo) {
		// liveInfo must not be null: isAnchor and liveInfo are assigned before the first field
		// read throws, which would leave the config half updated.
		RoomConfig.isAnchor = isAnchor;
		RoomConfig.liveInfo = liveInfo;
		RoomConfig.roomId  = liveInfo.Roomid;
		RoomConfig.onlineCount  = liveInfo.Lrcurrent;
		RoomConfig.dayOnlineCount = liveInfo.Lovenum;
		RoomConfig.roomName = liveInfo.RoomName;
		RoomConfig.roomPic = liveInfo.RoomPicUrl;
		RoomConfig.enterRoomTime = System.currentTimeMillis();
		// Cleared on every call, whereas secretUser below is built only the first time and then
		// kept across rooms.
		RoomConfig.currentAnchor = null;
		// 最初默认神秘人
		if(secretUser == null) {
			
			secretUser = new SimpleUserInfo(0, "神秘人", true);
		}
	}
	
	
}
