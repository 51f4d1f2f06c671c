/*
 * Mutable holder with the same text, receipt time, sender and id fields as MessageCenterContent,
 * but with an unread counter in place of the time-visibility flag. The two types share no base
 * type, so values move between them field by field.
 */
package entity;

import java.util.Date;

public class MessageCenterType {
	private String content;
    private Date recvtime;
    private String from_name;
    private String from_head;
    private int user_id;
    private int from_id;

	/**
	 * Starts at 0; setUnread stores any int as given.
	 */
	private int unread = 0;

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored Date object itself, not a copy.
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

	public int getUnread() {
		return unread;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}
}
