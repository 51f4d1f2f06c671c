package store;

/**
 * 房间静态常量
 *
 */
public interface RoomDefine {
	/**
	 * Hex RGB strings used for chat text colours.
	 */
	String COLOR_CHAT = "#ffffff";// 聊天
	
	String COLOR_ENTER = "#999999";// 进入
	
	String COLOR_UP_TO_POPULAR = "#19e5ae";//上人气 
		
	String COLOR_DAILY_MISSION_TEXT = "#f87c7c";// 每日任务文字
	String COLOR_DAILY_MISSION = "#f87c7c";// 每日任务
	
	String COLOR_OFFICIAL = "#FEBCBC";// 官方号
	
	String COLOR_SYSTEM_TEXT = "#4cbff5";// 系统
	
	String COLOR_MIC_INFO = "#4dbe7b";// 上下麦
	
	String COLOR_NORMAL_CHAT = "#f0b74f";// 普通聊天
	
	String COLOR_PUBLIC_INTO_ROOM = "#f8f8f8";// 公屏进房
	
	String COLOR_CLIENT_NAME = "#FFBE6B";// 客户名称
	
	String COLOR_ODDS = "#fa0606";// 下注消息
	
}
