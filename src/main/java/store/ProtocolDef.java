/*
 * Declares integer message-type codes as interface constants, which Java makes implicitly public,
 * static and final, for other code to compare incoming codes against or to send. No logic runs
 * here. Because two names share one value, a switch cannot list both as separate cases.
 */
package store;

public interface ProtocolDef {
	/**
	 * The range runs from 0x00F00000 through 0x00FFFFFF. AV_LOGIN_INFO_IM 0x00F00001,
	 * AV_LOGIN_INFO_IM_RET 0x00F00002, AV_IM_MSG 0x00F00003 and AV_EXIT_IM 0x00F00004 all lie
	 * inside it.
	 */
	final int PROTOCOL_MAIN_DEFINE_MIN			= 0x00F00000;
	final int PROTOCOL_MAIN_DEFINE_MAX			= 0x00FFFFFF;
	
	// 想要连麦的用户进入服务端成功后返回主播端的消息
	final int AV_COMPERE_ENTER_RES_RTMP			= 0x80902130;
	
	/**
	 * Shares its low three bytes, 0x902130, with AV_COMPERE_ENTER_RTMP and
	 * AV_COMPERE_ENTER_RES_RTMP; only the top byte differs.
	 */
	final int AV_COMPERE_ENTER_INVITE_RTMP			= 0x03902130;
	
	final int AV_DO_BAG_INFO						= 0x91119252;//客户端修改背包信息
	final int AV_DISPLAY_RUNWAY_MOB					= 0x02200242;//客户端发送的礼物效果展示
	/**
	 * This has the same value as AV_DISPLAY_RUNWAY_MOB, so a received 0x02200242 cannot be told
	 * apart by code alone.
	 */
	final int AV_DISPLAY_RUNWAY_APP					= 0x02200242;
	final int AV_SEND_MOB_ENDTERROOM_MSG_UTF8		= 0x03119274;//APP进入直播间向聊天室发送的消息
	final int AV_ENTER_ROOM_RES						= 0x80000220;
	final int AV_VIDEO_LINE_RTMP_JSON				= 0x02119275;
	final int AV_PASS_TASKS_JSON					= 0x02119282;
	final int AV_SEND_MESSAGE_UTF					= 0x70000300;
	
	/**
	 * These two codes sit one apart, as do AV_PROXY_VERIFY and AV_LOGIN_INFO below with their _RES
	 * codes.
	 */
	final int AV_DELETE_PHONE_LIST					= 0x00002113;
	final int AV_DELETE_PHONE_LIST_RES				= 0x00002114;
	
	final int AV_EXIT_IM							= 0x00F00004;
	
	/**
	 * AV_HEART_BEAT_RES and AV_HEART_BEAT differ only in the highest hex digit, 0x0 against 0x1.
	 */
	final int AV_HEART_BEAT_RES						= 0x01111111;
	final int AV_HEART_BEAT							= 0x11111111;
	
	final int AV_INIT_ROOM_INFO						= 0x00100281;//房间信息
	final int AV_INIT_ROOM_USER_COMPASS				= 0x00000281;
	final int AV_INITUSERINFO_64					= 0x10102159;
	final int AV_IM_MSG								= 0x00F00003;
	
	final int AV_LOGIN_INFO_IM_RET					= 0x00F00002;
	
	final int AV_MULTI_SYSMSG_UTF					= 0x01819107;
	final int AV_MULTI_SYSMSG_ALL					= 0x01019107;
	final int AV_MULTI_TEMPORARYPOST_JSON			= 0x10015106;
	final int AV_MULTI_USERBROADCAST_JSON			= 0x00029106;
	final int AV_MULTI_TEMPORARYPOST				= 0x00015106;
	final int AV_MULTIROOM_CHANGEAUDIO				= 0x00019244;
	final int AV_MULTIROOM_CONFERITEM_NEW			= 0x00102301;
	final int AV_MULTIROOM_REFRESH_HOT				= 0x00103319;
	final int AV_MULTIROOM_GIFT_ITEM				= 0x00102309;
	final int AV_MULTIROOM_CONFERITEM_NEW_JSON		= 0x02119280;
	final int AV_MULTIROOM_GIFT_SHOW_UTF8			= 0x00102320;
	final int AV_MULTIROOM_CONFER_UNIQUEITEM_UTF8	= 0x20002401;
	final int AV_MULTIROOM_CONFER_UNIQUEITEM		= 0x00002401;
	final int AV_MULTIROOM_SENDDISPLY_ITEM_UTF8		= 0x00220014;
	final int AV_MULTIROOM_SENDDISPLY_ITEM_JSON		= 0x02119281;
	final int AV_MULTIROOM_SENDDISPLY_ITEM_UTF8_POS	= 0x02110297;
	
	final int AV_ODDS_ADDMONEY_UTF8					= 0x00102257;
	final int AV_ODDS_ADDMONEY_JSON					= 0x02119283;
	final int AV_ODDS_ADDMONEY_SHOW_UTF8			= 0x13102157;
	
	/**
	 * Unlike most codes here, this one and AV_ROOM_STOPTEXTTALK are small values, 0x1239 and
	 * 0x625.
	 */
	final int AV_TEXT_TALK_JSON			=	0x1239;
	
	final int AV_FOLLOW_COMPERE_INFO			=	0x02110267;  //进入房间关注主播的情况
	
	final int AV_PK_GUARD_COMPERE_INFO					=	0x02219308; //PK进行中查询主播当前状态
	
	final int AV_RESURSH_SROCETODAY      = 0x01219352;
	final int AV_REFRESH_TODAY_LOVELINESS   = 0x01219363;       //主播刷新今日魅力值和等级
	final int AV_REFRESH_CASH_BEAN_SCORE    = 0x01119244;	    //主播提现刷新现金豆和积分
	
	final int AV_SYS_POPUP_NOTICE_UTF8			=	0x02110277; // 系统消息
	final int AV_PRIVATE_PHONE_APPLY_RTMP_JSON		=	0x00020019;
	
	final int AV_VIDEO_LINE_RTMP								=	0x02119274; //公麦
	final int AV_AUDIO_CHOOSE									=	0x02119286; //语音
	final int AV_CHECK_PUSH_STATE								=	0x02219317; //连麦时候验证主播是否在推流
	final int AV_VIDEO_ROOM_HIDE_NUM							=	0x02617276; // 隐身观众数量
	final int AV_ADD_ROOM_USER_HIDE								=	0x02200240; // 隐身观众的入房信息
	
	final int AV_LEAVE_ROOM										=	0x00000225;  //退出房间
	
	final int AV_PRIVATE_PHONE_APPLY_RTMP 						=	0x20016; //申请连麦
	final int AV_PRIVATE_PHONE_CONNECT_APPLY					=	0x20002; //连麦推流申请  
	final int AV_PRIVATE_PHONE_CONNECT_APPLY_RES				=	0x20003; //应答(主播接受连麦请求) 
	final int AV_PRIVATE_PHONE_LEAVE_RTMP						=	0x20017; //下麦
	final int AV_ENTER_ROOM_NEW									=	0x00000246; //进入房间
	final int AV_ADD_ROOM_USER									=	0x00000240; //收到房间其他人进入房间的消息
	final int AV_DEL_ROOM_USER									=	0x00000245;
	final int AV_PROXY_VERIFY									=		0x00010244;
	final int AV_PROXY_VERIFY_RES								=		0x00010245;
	final int AV_LOGIN_INFO										=		0x00010246;
	final int AV_LOGIN_INFO_RES									=		0x00010247;
	/**
	 * Same low bytes as AV_ENTER_ROOM_NEW, 0x00000246, with 0x2 in the top hex digit; its reply
	 * follows at 0x20000247.
	 */
	final int AV_ENTER_CONNECTED_ROOM							=		0x20000246;//加入PK房间
	final int AV_ENTER_CONNECTED_ROOM_RES						=		0x20000247; //加入PK房间的返回
	final int AV_LOGIN_INFO_IM									=		0x00F00001;
	
	/**
	 * Written in decimal: 131096 equals 0x20018, next in sequence after
	 * AV_PRIVATE_PHONE_APPLY_RTMP 0x20016 and AV_PRIVATE_PHONE_LEAVE_RTMP 0x20017.
	 */
	final int AV_PRIVATE_PHONE_INFO_RTMP  						=		131096;
	
	final int AV_COMPERE_ENTER_RTMP								=		0x902130;// 主播进入房间
	final int AV_FORCE_COMPERE_LEAVE_RES_RTMP					=		0x89002140; // 强制主播退出房间
	final int	AV_ROOM_STOPTEXTTALK							=		0x625; //禁言房间
}
