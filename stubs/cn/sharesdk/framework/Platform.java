// Stand-in for ShareSDK (not served by the registry): a sign-in/share platform. No QQ or WeChat client is reached:
// showUser signs in a fixed local account named after the platform (user id "<name>_openid", unionid "<name>_unionid",
// token "<name>_token", nickname "<name> user", gender "m", no icon) and reports onComplete; share reports onComplete.
// Both answer on the calling thread, before the call returns.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHOW_USER = 1;
    public static final int ACTION_SHARE = 2;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db = new PlatformDb();

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Forgets the signed-in account. */
    public void removeAccount(boolean removeCookie) {
        db = new PlatformDb();
    }

    /** Choice between the client app and a web page; neither exists here. */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        db.put("userID", name + "_openid");
        db.put("unionid", name + "_unionid");
        db.put("token", name + "_token");
        db.put("secret", "");
        db.put("nickname", name + " user");
        db.put("icon", "");
        db.put("gender", "m");
        if (listener != null) listener.onComplete(this, ACTION_SHOW_USER, new HashMap<>());
    }

    public void share(ShareParams params) {
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<>());
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private Bitmap imageData;
        private String url;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
