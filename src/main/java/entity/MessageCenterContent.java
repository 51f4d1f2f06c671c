/*
 * Mutable holder for one message entry: its text, its receipt time, the sender's name, head image
 * and id, a user id, and a flag that says whether its time is shown.
 */
package entity;

import java.util.Date;

public class MessageCenterContent {
	private String content;
    private Date recvtime;
    private String from_name;
    private String from_head;
    private int user_id;
    private int from_id;

	/**
	 * Starts true, so every new entry shows its time until setTimeVisible(false) is called.
	 */
	private boolean isTimeVisible = true;

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored Date itself, so a caller that mutates it changes this entry too.
     */
    public Date getRecvtime() {
        return recvtime;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getFrom_head() {
        return from_head;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getFrom_id() {
        return from_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRecvtime(Date recvtime) {
        this.recvtime = recvtime;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public void setFrom_head(String from_head) {
        this.from_head = from_head;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setFrom_id(int from_id) {
        this.from_id = from_id;
    }

    public boolean isTimeVisible() {
        return isTimeVisible;
    }

    public void setTimeVisible(boolean timeVisible) {
        isTimeVisible = timeVisible;
    }
}
