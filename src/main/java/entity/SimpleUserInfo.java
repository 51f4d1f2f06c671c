/*
 * Lightweight user summary built either from a few explicit values or copied from a
 * UserDetailInfo; each constructor fills only its own subset of fields and leaves the rest at
 * their defaults.
 */
package entity;

public class SimpleUserInfo {
	public int userId = -1;
	public String userName = "";
	public int userLevel;
	public int leader;
	public boolean isCityKing;
	public boolean isCityQueen;
	public boolean isHide;
	public String headUrl;
	public boolean isRater;
	
	public SimpleUserInfo(int userId, String userName, boolean isHide) {
		this.userId = userId;
		this.userName = userName;
		this.isHide = isHide;
	}
	
	public SimpleUserInfo(int userId, String userName, int userLevel, int leader) {
		this.userId = userId;
		this.userName = userName;
		this.userLevel = userLevel;
		this.leader = leader;
	}

	public SimpleUserInfo(UserDetailInfo detailInfo) {
		userId = detailInfo.getUserid();
		userName = detailInfo.nickName;
		userLevel = detailInfo.level;
		headUrl = detailInfo.headImg;
		leader = detailInfo.leader;

		// Only the exact pair rankType 5 with rankLevel 9999 sets this flag; isCityQueen is never
		// set by any constructor here.
		if(detailInfo.rankType == 5 && detailInfo.rankLevel == 9999)
			isCityKing = true;
	}
}
