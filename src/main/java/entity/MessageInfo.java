/*
 * Decodes one message header from a compact JSON object: a base64 nickname under "n", an id, a
 * photo, a timestamp in seconds and a raw array of content items. The items stay as an unparsed
 * JSONArray, which is null when there is no "c" array. Each element can be passed to
 * MessageContentBean, which decodes its own base64 text and layout fields.
 */
package entity;

import app.net.CryptoUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageInfo {
    String nickname;
    int idx;
    String photo;
    long timestamp;
    JSONArray contentBeans;

    public JSONArray getContentBeans() {
        return contentBeans;
    }

    public int getIdx() {
        return idx;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "MessageInfo{" +
                "nickname='" + nickname + '\'' +
                ", idx=" + idx +
                ", photo='" + photo + '\'' +
                ", timestamp=" + timestamp +
                ", contentBeans=" + contentBeans +
                '}';
    }

    public static class MessageContentBean{
        int type;
        String content;
        String color;
        int width;
        int height;
        String linkUrl;
        boolean isNewLine;

        public MessageContentBean(JSONObject jsonObject) {
            // A null object leaves every field at its default: 0, null and false.
            if (jsonObject == null) return;
            type = jsonObject.optInt("t");
            content = new String(CryptoUtil.decodeBase64String(jsonObject.optString("v")));
            color = jsonObject.optString("c");
            width = jsonObject.optInt("w");
            height = jsonObject.optInt("h");
            linkUrl = jsonObject.optString("a");
            // Any positive "nl" means a new line; a missing key defaults to 0, so "nl": 2 gives
            // true and "nl": 0 or -1 gives false.
            isNewLine = jsonObject.optInt("nl", 0) > 0;
        }

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public boolean isNewLine() {
            return isNewLine;
        }

        @Override
        public String toString() {
            return "MessageContentBean{" +
                    "type=" + type +
                    ", content='" + content + '\'' +
                    ", color=" + color +
                    ", width=" + width +
                    ", height=" + height +
                    ", linkUrl='" + linkUrl + '\'' +
                    ", isNewLine=" + isNewLine +
                    '}';
        }
    }

    /**
     * Leaves every field at its default.
     */
    public MessageInfo() {
    }

    /**
     * jsonObject must be non-null; every key is read with opt calls, so missing keys give defaults
     * instead of exceptions.
     */
    public MessageInfo(JSONObject jsonObject) {
        nickname = new String(CryptoUtil.decodeBase64String(jsonObject.optString("n")));
        idx = jsonObject.optInt("id");
        photo = jsonObject.optString("p");
        // The source holds seconds, and multiplying by 1000L in long arithmetic gives
        // milliseconds: "ti": 90 becomes 90000, and a missing key gives 0.
        timestamp = jsonObject.optLong("ti") * 1000L;
        contentBeans = jsonObject.optJSONArray("c");
    }
}
