/*
 * Models one row of a live-room chat list. MultiItemEntity.getItemType returns dataType, and each
 * constructor picks dataType from LiveChatMessageAdapter constants: the JSON form gives a system
 * note, the content forms give chat rows, and the int form gives an attention row. The no-arg
 * constructor leaves dataType at 0. nType and contentType hold a second level of kind inside a
 * row. The TYPE_* constants here are separate from dataType.
 */
package entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.net.EmptyUtils;

import org.json.JSONException;
import org.json.JSONObject;

import room.adapter.LiveChatMessageAdapter;

/**
 * description： 直播间聊天信息实体
 */
public class ChatMessageBean implements MultiItemEntity {

    /**
     * 隐身入场信息
     */
    public static final int TYPE_HIDE_INTO_MESSAGE = 0;

    /**
     * 公聊信息
     */
    public static final int TYPE_PUBLIC_CHAT_MSG = 1;

    /**
     * 弹出公聊
     */
    public static final int TYPE_TO_POP_MSG = 2;

    /**
     * 私聊信息-个人
     */
    public static final int TYPE_SINGLE_MSG = 3;

    /**
     * 主播任务提示信息
     */
    public static final int TYPE_ANCHOR_MISSION_MSG = 5;

    /**
     * 系统信息
     */
    public static final int TYPE_SYSTEM_MSG = 6;

    /**
     * 高级系统
     */
    public static final int TYPE_SENIOR_SYSTEM_MSG = 7;

    /**
     * 团体礼物信息
     */
    public static final int TYPE_GROUP_GIFT = 8;

    public static final int TYPE_COMMOM_USER = 10;

    /**
     * 用户信息
     */
    public SimpleUserInfo[] userInfos;

    /**
     * 文字内容
     */
    private String content;
    /**
     * url内容
     */
    private String szUrl;

    /**
     * 点赞或者关注提示信息
     */
    private String szContent;

    /**
     * 类型
     */
    private int nType;

    /**
     * 0:隐藏取消按钮，!0:显示取消按钮
     */
    private int cancel;

    /**
     * 1:打开网页；2：打开主播间；3：打开礼物界面
     */
    private int OnOK;
    /**
     * 按钮文字
     */
    private String btnText;

    /**
     * Set only by the content constructors or setContentType.
     */
    private int contentType;

    private int dataType;

    /**
     * Filled only by the int constructor.
     */
    private int anchorId;

    private boolean isAttentioned;

    public String textColor;//私聊颜色

    public String showColor; //私聊以外颜色

    public boolean isThanks; //是否打赏用户

    public int getAnchorId() {
        return anchorId;
    }

    public boolean isAttentioned() {
        return isAttentioned;
    }

    public void setAttentioned(boolean attentioned) {
        isAttentioned = attentioned;
    }


    public String getBtnText() {
        return btnText;
    }

    public int getCancel() {
        return cancel;
    }

    /**
     * Passes content through ObjToStringUtil.nullToStr rather than returning the raw field.
     */
    public String getContent() {
        return ObjToStringUtil.nullToStr(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Returns the same value as getDataType, and the adapter uses it as the row's view type.
     */
    @Override
    public int getItemType() {
        return dataType;
    }

    public int getNType() {
        return nType;
    }

    public int getOnOK() {
        return OnOK;
    }

    public String getSzContent() {
        return szContent;
    }

    public void setSzContent(String szContent) {
        this.szContent = szContent;
    }

    public String getSzUrl() {
        if (EmptyUtils.isEmpty(szUrl)) {
            return "";
        }
        // Any value starting with "http", including "https", is left as is.
        if (!szUrl.startsWith("http")) {
            szUrl = "https://" + szUrl;
        }
        return szUrl;
    }


    public ChatMessageBean() {
    }

    /**
     * dataType is set before parsing, so a bean whose JSON fails to parse still shows as a system
     * note with default fields.
     */
    public ChatMessageBean(String jsonStr) {
        //系统弹窗
        dataType = LiveChatMessageAdapter.TYPE_SYSTEM_NOTE;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.szContent = jsonObject.optString("szContent");
            this.szUrl = jsonObject.optString("szUrl");
            this.nType = jsonObject.optInt("nType");
            this.cancel = jsonObject.optInt("cancel");
            this.OnOK = jsonObject.optInt("OnOK");
            this.btnText = jsonObject.optString("btnText");
        } catch (JSONException e) {
            // On a parse error, fields read before the failure stay set and the rest remain 0 or
            // null.
            e.printStackTrace();
        }
    }

    public ChatMessageBean(String content, int contentType) {
        this.content = content;
        this.contentType = contentType;//1:私聊，2:坐骑bgm，3:横多人，4、强弹公聊

        dataType = LiveChatMessageAdapter.TYPE_CHAT;
    }

    /**
     * userInfos holds the varargs array, which is empty when no users are passed. The two-argument
     * constructor instead leaves it null.
     */
    public ChatMessageBean(String content, int contentType, SimpleUserInfo... users) {
        this.content = content;
        this.contentType = contentType;
        this.userInfos = users;

        dataType = LiveChatMessageAdapter.TYPE_CHAT;
    }

    /**
     * Starts with isAttentioned false; setAttentioned updates it later.
     */
    public ChatMessageBean(int anchorId) {
        this.anchorId = anchorId;
        isAttentioned = false;

        dataType = LiveChatMessageAdapter.TYPE_ATTENTION;
    }
}
