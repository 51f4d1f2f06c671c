/*
 * Pairs a user index with a nickname and optionally a photo; the two-argument constructor leaves
 * userPhoto null.
 */
package entity;

/**
 * Description : 房间选择项
 */
public class RoomChoice {
    public int userIdx;
    public String userNick;
    public String userPhoto;

    public RoomChoice(int userIdx, String nick) {
        this.userIdx = userIdx;
        this.userNick = nick;
    }

    public RoomChoice(int userIdx, String userNick, String userPhoto) {
        this.userIdx = userIdx;
        this.userNick = userNick;
        this.userPhoto = userPhoto;
    }
}
