/*
 * Keeps the room's live state in static collections shared process-wide. Users are held in userMap
 * by id, with most also in the sorted userList. Anchors are held in anchorMap, with each also in
 * pubAnchorList or priAnchorList ordered by nPos, and chat and gift choices are kept beside them.
 * Anchor adds look names up through getUser, so a user must go in through addRoomUser before
 * addPubAnchor can read its nickname. Public-seat changes and challenge info are posted on
 * EventBus as VideoEvent codes 112, 113 and 133, and clear empties everything between rooms.
 */
package store;

import android.util.SparseArray;

import entity.CgInfo;
import entity.RoomAnchorInfo;
import entity.RoomChoice;
import entity.UserDetailInfo;

import event.VideoEvent;

import java.util.ArrayList;
import java.util.List;

import app.net.Logger;

import org.greenrobot.eventbus.EventBus;

public class RoomInfo {
	
	private static String TAG = "RoomInfo";

	/**
	 * 房间用户
	 */	
	public static ArrayList<UserDetailInfo> userList = new ArrayList<UserDetailInfo>();
	
	/**
	 * Keyed by user id. It gets every new id from addRoomUser, including ids that userList leaves
	 * out.
	 */
	private static SparseArray<UserDetailInfo> userMap = new SparseArray<UserDetailInfo>();
	

	// --------------------------------------------------------------
	
	/**
	 * 公麦群主播列表-已排序
	 */
	public static ArrayList<RoomAnchorInfo> pubAnchorList = new ArrayList<RoomAnchorInfo>();
	/**
	 * Ordered by nPos ascending like pubAnchorList, and shares anchorMap with it, keyed by
	 * useridx.
	 */
	public static ArrayList<RoomAnchorInfo> priAnchorList = new ArrayList<RoomAnchorInfo>();
	
	/**
	 * 房间主播列表
	 */
	private static SparseArray<RoomAnchorInfo> anchorMap = new SparseArray<RoomAnchorInfo>();
	
	
	// --------------------------------------------------------------
	
	/**
	 * 聊天选项
	 */
	public static List<RoomChoice> chatChoices = new ArrayList<RoomChoice>();
	
	/**
	 * 礼物选项
	 */
	public static List<RoomChoice> giftChoices = new ArrayList<RoomChoice>();
	
	// --------------------------------------------------------------
	
	/**
	 * 主播端-当前成功连麦的粉丝，查找时跳过下标 0
	 */
	public static List<Integer> agreePriAnchorList = new ArrayList<Integer>();
	
	/**
	 * 闯关信息
	 */
	public static SparseArray<CgInfo> cgMap = new SparseArray<CgInfo>();
	
	/**
	 * 隐身观众数量
	 */
	public static int hideNum = 0;
	
	// --------------------------------------------------------------
	


	public static RoomAnchorInfo getAnchor(int userIdx) {
		
		// Returns null when no anchor with this id is stored.
		return anchorMap.get(userIdx);
	}
	

	
	public static boolean hasAnchor(int userIdx) {
		
		return anchorMap.get(userIdx) != null;
	}
	

	/**
	 * 增加公麦
	 * 
	 * 有则插(或替)，无则加
	 */
	public static void addPubAnchor(final RoomAnchorInfo input, boolean isUpdate) {
		// Any exception is printed and swallowed, so a failed add leaves the caller unaware.
		try {
			if(input != null 
					&& input.useridx > 0) {
				
				// These three ids return before any map, list or choice is touched.
				if(input.useridx == 900221
						|| input.useridx == 900222
						|| input.useridx == 900223) {
					
					return ;
				}
				
				// This is null when the user was never added through addRoomUser. The nickName
				// read at the addChatChoice call then throws before any state changes, and the
				// catch ends the call.
				input.userInfo = getUser(input.useridx);
				
				if(input.lineIdx > 0) {					
					input.lineUserInfo = getUser(input.lineIdx);
				}
				
				// A known anchor already in the public list is replaced in its current slot, even
				// if its nPos changed. If it is found only in priAnchorList, indexOf gives -1 and
				// the code falls through to a normal insert.
				if(hasAnchor(input.useridx)) {
					
					RoomAnchorInfo curr = anchorMap.get(input.useridx);
					int index = pubAnchorList.indexOf(curr);
					if(index >= 0) {
						
						pubAnchorList.set(index, input);
						anchorMap.put(input.useridx, input);
						
						// Passing isUpdate false lets a bulk load fill the list without posting
						// one event per seat.
						if(isUpdate) {					
							
							// 广播事件 - 麦上主播状态更新
							EventBus.getDefault().post(new VideoEvent(113, index, input));
						}
						
						
						return ;
					}
					
				}
				
				// 聊天选项添加
				addChatChoice(input.useridx, input.userInfo.nickName);
				addGiftChoice(input.useridx, input.userInfo.nickName, input.userInfo.headImg);
				
				// The entry goes into the map after userInfo has been read and before its list
				// position is settled, so every path below leaves the map and the list in agreement.
				anchorMap.put(input.useridx, input);
				
				// The linked user gets chat and gift choices only when its info was found in
				// userMap.
				if(input.lineIdx > 0
						&& input.lineUserInfo != null) {
					addChatChoice(input.lineIdx, input.lineUserInfo.nickName);
					addGiftChoice(input.lineIdx, input.lineUserInfo.nickName, input.lineUserInfo.headImg);
				}
				
				Logger.info(TAG, "公麦 nPos "+input.nPos);
				Logger.info(TAG, "公麦 useridx "+input.useridx);
				
				// The list is kept ascending by nPos, so the first item with a larger nPos marks
				// the insert point. Example: with seats at nPos 1 and 3, an input with nPos 2 goes
				// to index 1, and event 112 carries index 1.
				for(int i = 0; i < pubAnchorList.size(); i++) {					
					
					RoomAnchorInfo item = pubAnchorList.get(i);
					
					if(input.nPos < item.nPos) {	
						
						Logger.info(TAG, "公麦 item.nPos "+item.nPos);
						
						// 插入公麦
						pubAnchorList.add(i, input);
						
						if(isUpdate) {					
							
							// 广播事件 - 麦上增加主播
							EventBus.getDefault().post(new VideoEvent(112, i, input));
						}
						
						// An entry overwritten because of an equal nPos is also taken out of
						// anchorMap when it leaves the list.
						return ;
					} else if(input.nPos == item.nPos) {
						// 覆盖公麦
						if(item.useridx != input.useridx) {
							// A different user held this seat, so their map entry and both choices
							// are removed. The list slot itself is overwritten on the next line.
							anchorMap.delete(item.useridx);
							deleteChatChoice(item.useridx);
							deleteGiftChoice(item.useridx);
						}
						pubAnchorList.set(i, input);
						
						if(isUpdate) {					
							
							// 广播事件 - 麦上主播状态更新
							EventBus.getDefault().post(new VideoEvent(113, i, input));
						}
						
						return ;
					}
					
				}
				
				Logger.info(TAG, "公麦 加最后 "+input.nPos);
				
				// 插入公麦末位
				pubAnchorList.add(input);
				
				if(isUpdate) {					
					
					// 广播事件 - 麦上增加主播
					EventBus.getDefault().post(new VideoEvent(112, pubAnchorList.size() - 1, input));
				}
				
				return ;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * 增加私聊
	 * 
	 * 有则插(或替)，无则加
	 */
	public static void addPriAnchor(final RoomAnchorInfo input) {
		// Works like addPubAnchor but without the skipped ids, linked user, choice updates or
		// events.
		try {
			if(input != null 
					&& input.useridx > 0) {
				
				// This may be null. It is not dereferenced in this method, so a missing user does
				// not stop the add.
				input.userInfo = getUser(input.useridx);
				
				if(hasAnchor(input.useridx)) {
					
					RoomAnchorInfo curr = anchorMap.get(input.useridx);
					int index = priAnchorList.indexOf(curr);
					if(index >= 0) {
						
						priAnchorList.set(index, input);
						anchorMap.put(input.useridx, input);
						
						return ;
					}
						
				}
				
				anchorMap.put(input.useridx, input);
				
				for(int i = 0; i < priAnchorList.size(); i++) {					
					
					RoomAnchorInfo item = priAnchorList.get(i);
					
					if(input.nPos < item.nPos) {	
						
						// 插入私聊
						priAnchorList.add(i, input);
						
						return ;
					} else if(input.nPos == item.nPos) {
						
						// 覆盖私聊
						priAnchorList.set(i, input);
						
						return ;
					}
					
				}
				
				// 插入私聊末位
				priAnchorList.add(input);
				
				return ;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除主播
	 */
	public static RoomAnchorInfo deleteAnchor(int userIdx) {
			
		// Removes the anchor from the map, both seat lists, the agreed list and both choice lists.
		// It returns the removed entry, or null for an unknown id.
		if(anchorMap.get(userIdx) != null) {
			
			RoomAnchorInfo item = anchorMap.get(userIdx);
			anchorMap.delete(userIdx);
			
			if(!pubAnchorList.isEmpty()) {
				
				// ArrayList.remove matches by equals, and a list that does not hold the item is
				// left unchanged.
				pubAnchorList.remove(item);
			}
			
			if(!priAnchorList.isEmpty()) {
				
				priAnchorList.remove(item);
			}
			
			if(!agreePriAnchorList.isEmpty()) {
				
				// Boxing makes this call List.remove(Object), so the value is removed; passing the
				// bare int would remove by position instead.
				agreePriAnchorList.remove(Integer.valueOf(userIdx));
			}
			
			deleteChatChoice(userIdx);
			deleteGiftChoice(userIdx);

			return item;
		}
		
		return null;
	}
	

	// -----------------------------------------------------------------------

	

	
	/**
	 * 增加聊天选项
	 */
	public static void addChatChoice(int useridx, String nickName) {
		
		// A duplicate id returns here, before the cleanup pass below runs.
		for(int i = 0; i < chatChoices.size(); i++) {					
			
			RoomChoice item = chatChoices.get(i);
			
			if(useridx == item.userIdx) {
				
				return ;
			}
		}
		
		chatChoices.add(new RoomChoice(useridx, nickName));
		
		// Starts at 1 so slot 0 is never dropped; choices whose user has left the room are
		// removed, and the index steps back after each removal so no element is skipped.
		for(int i = 1; i < chatChoices.size(); i++) {					
			
			RoomChoice item = chatChoices.get(i);
			
			if(item != null) {
				UserDetailInfo userDetailInfo = getUser(item.userIdx);
				if(userDetailInfo == null) {
					chatChoices.remove(item);
					i--;
				}
			}
		}
	}
	
	/**
	 * 增加礼物选项
	 */
	public static RoomChoice addGiftChoice(int useridx, String nickName, String headImg) {
		
		// Returns the existing choice for a known id without updating its nickName or headImg,
		// otherwise appends and returns a new one.
		for(int i = 0; i < giftChoices.size(); i++) {					
			
			RoomChoice item = giftChoices.get(i);
			
			if(useridx == item.userIdx) {
				
				return giftChoices.get(i);
			}
		}
		
		RoomChoice roomChoice = new RoomChoice(useridx, nickName, headImg);
		giftChoices.add(roomChoice);
		return roomChoice;
	}
	
	
	

	/**
	 * 删除聊天选项
	 */
	public static void deleteChatChoice(int useridx) {
		
		if(chatChoices.isEmpty()) {return ;}
		
		// Starts at 1, so the choice at index 0 is never removed here, matching the cleanup in
		// addChatChoice.
		for(int i = 1; i < chatChoices.size(); i++) {					
			
			RoomChoice item = chatChoices.get(i);
			
			if(useridx == item.userIdx) {
				
				chatChoices.remove(i);
				
				return ;
			}
		}
	}
	
	/**
	 * 删除礼物选项
	 */
	public static void deleteGiftChoice(int useridx) {
		
		if(giftChoices.isEmpty()) {return ;}
		
		// Unlike deleteChatChoice, this scan starts at 0, so the first gift choice can be removed.
		for(int i = 0; i < giftChoices.size(); i++) {					
			
			RoomChoice item = giftChoices.get(i);
			
			if(useridx == item.userIdx) {
				
				giftChoices.remove(i);
				
				return ;
			}
		}
	}
	
	/**
	 * 最近赠送排序
	 */
	public static void extensionGiftChoice(RoomChoice roomChoice) {
		
		// Moves the choice to the front only when it sits after index 0: [A, B, C] with C becomes
		// [C, A, B]. A choice already first, or absent with indexOf -1, is left in place.
		if(giftChoices.indexOf(roomChoice) > 0) {
			giftChoices.remove(roomChoice);
			giftChoices.add(0, roomChoice);
		}
		
		// This cleanup starts at 0, so even the choice just moved to the front is dropped if its
		// user has left.
		for(int i = 0; i < giftChoices.size(); i++) {					
			
			RoomChoice item = giftChoices.get(i);
			
			if(item != null) {
				UserDetailInfo userDetailInfo = getUser(item.userIdx);
				if(userDetailInfo == null) {
					giftChoices.remove(item);
					i--;
				}
			}
		}
		
	}


	// -----------------------------------------------------------------------
	

	public static UserDetailInfo getUser(int userIdx) {
		
		// Returns null for an id not added through addRoomUser or already deleted.
		return userMap.get(userIdx);
	}
	
	public static void addRoomUser(UserDetailInfo userInfo) {
		// userInfo must not be null. This log call is outside the try, so a null argument throws
		// to the caller.
		Logger.debug(TAG, "观众 添加用户 "+userInfo.getUserid());

		try {
			// 增加userInfo
			if(userMap.get(userInfo.getUserid()) == null) {
				
				userMap.put(userInfo.getUserid(), userInfo);
			} else {
				Logger.error(TAG, "用户表要添加的用户已存在！");
				return ;
			}
			
			// Ids of 0 or less and these three ids stay in userMap, so getUser finds them, but
			// they never enter userList.
			if(userInfo.getUserid() <= 0
					|| userInfo.getUserid() == 900221
					|| userInfo.getUserid() == 900222
					|| userInfo.getUserid() == 900223) {
				return ;
			}

			setSortLevel(userInfo);
			
			// 按 sortLevel 降序、同级按用户ID升序插入
			if(userList.size() > 0) {
				// Walks from the end and inserts right after the last user who should come first.
				// Example: with sortLevels [10000, 9040, 1005] and a new 2015, the walk passes
				// 1005 and stops at 9040 (index 1), giving [10000, 9040, 2015, 1005].
				for(int i = userList.size() - 1; i >= 0; i--) {
					UserDetailInfo u = userList.get(i);
					if(u.sortLevel > userInfo.sortLevel
							|| (u.sortLevel == userInfo.sortLevel
							&& u.getUserid() < userInfo.getUserid())) {
						if(i == userList.size() - 1) {
							userList.add(userInfo);
						} else {
							userList.add(i + 1, userInfo);
						}
						return;
					} else if(i == 0) {
						// No existing user ranks above the new one, so it goes to the front.
						userList.add(0, userInfo);
						return;
					}
				}
			} else {
				userList.add(userInfo);
			}
			
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
	/**
	 * An unknown id changes nothing. userList.remove matches by equals against the object found in
	 * the map.
	 */
	public static void deleteUser(int userIdx) {
		try {
			// 删除userInfo
			UserDetailInfo item = userMap.get(userIdx);
			if(item != null) {
				
				userMap.delete(userIdx);
				userList.remove(item);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
	/**
	 * 房间用户列表 item 数量
	 */
	public static int getUserListSize() {
		return userList.size();
	}

	public static void addAgreePriAnchor(int userIdx) {
		
		for(int i = 0; i < agreePriAnchorList.size(); i++) {
			// get(i) is unboxed against the int parameter, so values are compared, not Integer
			// references, and no id is stored twice.
			if(userIdx == agreePriAnchorList.get(i)) {
				return;
			}
		}
		
		agreePriAnchorList.add(userIdx);
	}
	
	public static boolean hasAgreePriAnchor(int userIdx) {
		for(int i = 0; i < agreePriAnchorList.size(); i++) {
			if(userIdx == agreePriAnchorList.get(i)) {
				return true;
			}
		}
		
		return false;
	}


	/**
	 * Info is stored only for a positive anchorId with a positive level or taskStatus.
	 */
	public static void addCgInfo(CgInfo cgInfo) {
		Logger.debug(TAG, "主播闯关信息 cgInfo: "+cgInfo);
		if(cgInfo != null 
				&& cgInfo.anchorId > 0
				&& (cgInfo.level > 0 || cgInfo.taskStatus > 0)) {
			int anchorId = cgInfo.anchorId;
			if(cgMap.get(anchorId) != null) {
				// Posted only when an entry already exists, and before the put, so a listener
				// reading cgMap during dispatch still sees the old info.
				EventBus.getDefault().post(new VideoEvent(133, anchorId, cgInfo));
			}
			cgMap.put(anchorId, cgInfo);
		} 
	}
	
	/**
	 * 根据等级和会长身份计算用户列表排序权重
	 *
	 */
	private static void setSortLevel(UserDetailInfo userInfo) {
		// Checks run in order and the first match wins. A rankLevel of 9999 gives 10000 whatever
		// the level. A level 25 user with leader 110 gets 4110 from the leader rule, below the
		// 6025 a plain level 25 user gets. A level of 30 to 299 other than 36 gives 9000 plus the
		// level.
		if(userInfo.rankLevel == 9999) {
			userInfo.sortLevel = 10000;
			return ;
		} 
		
		if(userInfo.level >= 30
				&& userInfo.level != 36
				&& userInfo.level < 300) {
			userInfo.sortLevel = 9000 + userInfo.level;
			return ;
		}
		
		if(userInfo.leader >= 100 && userInfo.leader <= 105) {
			userInfo.sortLevel = 8000 + userInfo.level;
			return ;
		}
		
		if(userInfo.leader >= 109 && userInfo.leader <= 120) {
			userInfo.sortLevel = 4000 + userInfo.leader;
			return ;
		}
		
		if(userInfo.level == 36) {
			userInfo.sortLevel = 7000;
			return ;
		}
		
		if(userInfo.level >= 21 && userInfo.level <= 29) {
			userInfo.sortLevel = 6000 + userInfo.level;
			return ;
		}
		
		if(userInfo.level == 370) {
			userInfo.sortLevel = 5700;
			return ;
		}
		
		if(userInfo.level == 360) {
			userInfo.sortLevel = 5600;
			return ;
		}
		
		if(userInfo.level == 350) {
			userInfo.sortLevel = 5500;
			return ;
		}
		
		if(userInfo.level == 300) {
			userInfo.sortLevel = 5000;
			return ;
		}
		
		if(userInfo.level >= 500) {
			userInfo.sortLevel = 3000;
			return ;
		}
		
		if(userInfo.level >= 11 && userInfo.level < 21) {
			userInfo.sortLevel = 2000 + userInfo.level;
			return ;
		}
		
		if(userInfo.level < 11) {
			userInfo.sortLevel = 1000 + userInfo.level;
			return ;
		}
		// Reached for levels from 300 to 499 other than the four listed. For example, level 320
		// falls through to 0.
		userInfo.sortLevel = 0;
		
	}

	

	/**
	 * 清除所有房间数据
	 */
	public static void clear() {
		// Resets only this class's collections and hideNum; RoomConfig fields are left as they
		// are.
		userList.clear();
		userMap.clear();
		pubAnchorList.clear();
		priAnchorList.clear();			
		anchorMap.clear();
		chatChoices.clear();
		giftChoices.clear();
		hideNum = 0;
		agreePriAnchorList.clear();
		cgMap.clear();
		
	}
}
