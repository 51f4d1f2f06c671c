package common.image;

import android.text.TextUtils;

import store.BaseConfig;

/**
 * Image addresses from the servers: addresses without a scheme get "http://", gift pictures are
 * names under the config's ItemPicRootURL.
 */
public class ImageUrlUtil {

    public static String getFullUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return "http://" + url;
    }

    public static String getGiftPicUrl(String picName) {
        String root = BaseConfig.getGiftRootUrl();
        if (TextUtils.isEmpty(picName) || picName.startsWith("http") || TextUtils.isEmpty(root)) {
            return picName;
        }
        return root + picName;
    }
}
