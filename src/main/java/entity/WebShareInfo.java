package entity;

import java.io.Serializable;

/**
 * What a web page shares: link, title and text.
 */
public class WebShareInfo implements Serializable {
    public String shareUrl;
    public String shareTitle;
    public String shareContent;

    public WebShareInfo() {
    }

    public WebShareInfo(String shareUrl, String shareTitle, String shareContent) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
    }
}
