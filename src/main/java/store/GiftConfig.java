/*
 * Holds gift data as static lists that BaseConfig.getGifts fills, names the files used for
 * gift-related JSON, and looks gifts up by numeric id.
 */
package store;

import android.text.TextUtils;

import entity.GiftHeadItem;
import entity.GiftItem;
import entity.GiftItemData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GiftConfig {

    public static final String CONGIG_GIFT_USER1_POINTS = "userpoints1.json";
    public static final String CONGIG_GIFT_USER2_POINTS = "userpoints2.json";
    public static final String CONGIG_GIFT_POINTS = "gift_position.json";
    public static final String ANIMATION_INFO_SAVE_NAME = "animation.json";
    /**
     * Both lists are cleared and refilled in place by BaseConfig, so references to them stay
     * valid.
     */
    public static List<GiftHeadItem> heads = new ArrayList<>();
    public static List<GiftItem> allGifts = new ArrayList<>();


    public static String getGiftName(int giftId) {
        GiftItem item = getGiftItemById(giftId);
        return item != null ? item.itemname : "";
    }

    /**
     * Linear scan that parses each gift's index string. Gifts whose index does not parse as an
     * integer are skipped, and the first match wins; for example, index "12" matches id 12.
     */
    public static GiftItem getGiftItemById(int id) {
        for (GiftItem gift : allGifts) {
            GiftItem item = null;
            try {
                if (Integer.parseInt(gift.index) == id) {
                    item = gift;
                    return item;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * A gift counts as normal when its SvgaUrl is empty or shorter than 5 characters; "abc" gives
     * true. Null data or an unknown id gives false.
     */
    public static boolean isNormalGift(GiftItemData data) {
        if (data == null) {
            return false;
        }
        GiftItem item = getGiftItemById(data.getGiftIdx());
        if (item == null) {
            return false;
        }
        return TextUtils.isEmpty(item.SvgaUrl) || item.SvgaUrl.length() < 5;
    }


}
