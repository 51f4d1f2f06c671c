/*
 * Holds one chat line for display. It is either a title plus text (type 1) or text plus users
 * (type 2), with optional clickable spans matched to users by array index.
 */
package entity;

import android.text.style.ClickableSpan;

import java.util.Arrays;

public class ChatContentBean {
    public String title;
    public String content;
    public UserDetailInfo[] users;
    public ClickableSpan[] clickSpans;
    public int contentType;
    public int event;
    public int fontColor;
    public boolean isSetImage;//是否设置显示礼物图片
    public int type;// 1:标题 +消息内容  2:图片+消息内容
    public Object otherInfo;

    /**
     * The span array is created on first use with users.length slots. users must therefore be set,
     * and index must lie in 0..users.length-1.
     */
    public void addClickSpan(int index, ClickableSpan clickSpan) {
        if (clickSpans == null)
            clickSpans = new ClickableSpan[users.length];
        clickSpans[index] = clickSpan;
    }

    /**
     * Calling with no users still stores an empty array rather than null.
     */
    public ChatContentBean(String content, UserDetailInfo... users) {
        this.content = content;
        this.users = users;
        type = 2;

    }

    public ChatContentBean(String title, String content) {
        this.title = title;
        this.content = content;
        type = 1;

    }

    @Override
    public String toString() {
        return "ChatContentBean{" +
                "type=" + type +
                ", container='" + content + '\'' +
                ", users=" + Arrays.toString(users) +
                ", clickSpans=" + Arrays.toString(clickSpans) +
                ", contentType=" + contentType +
                ", event=" + event +
                ", fontColor=" + fontColor +
                ", otherInfo=" + otherInfo +
                '}';
    }
}
