/*
 * Adds game fields to ChatFont through getters and setters: id, welcome text, user id, name and
 * head, link and title. It has no logic beyond storing them. toString prints only these game
 * fields, not the inherited chat fields.
 */
package entity;

//游戏类
public class GameInfo extends ChatFont {
    private String gameID;//游戏唯一标识
    private String gameContent;//游戏欢迎语
    private int userIDX;//用户ID
    private String userName;//用户名字
    private String headUrl;//用户头像
    private String gamePath;//游戏连接
    private String gameTitle;//游戏标题

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    public String getGameContent() {
        return gameContent;
    }

    public void setGameContent(String gameContent) {
        this.gameContent = gameContent;
    }

    public int getUserIDX() {
        return userIDX;
    }

    public void setUserIDX(int userIDX) {
        this.userIDX = userIDX;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getGamePath() {
        return gamePath;
    }

    public void setGamePath(String gamePath) {
        this.gamePath = gamePath;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    @Override
    public String toString() {
        // userIDX is quoted like text in the output, for example userIDX='42', even though it is
        // an int.
        return "GameInfo{" +
                "gameID='" + gameID + '\'' +
                ", userIDX='" + userIDX + '\'' +
                ", userName='" + userName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", gameContent='" + gameContent + '\'' +
                ", gamePath='" + gamePath + '\'' +
                ", gameTitle='" + gameTitle + '\'' +
                '}';
    }
}
