/*
 * Turns the numeric resource id that NumberAdapter writes into each image source into a drawable
 * sized 15 by 19 dp.
 */
package ui.view.number;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

/**
 * 表盘显示的数字．
 */
class WheelImageGetter implements Html.ImageGetter {
    final NumberAdapter owner;

    WheelImageGetter(NumberAdapter numberadapter) {
        owner = numberadapter;
    }

    public Drawable getDrawable(String s) {
        // An empty source, or the id 0 that getIdentifier returns when a name is not found, gives
        // no image.
        if (TextUtils.isEmpty(s))
            return null;
        // The source is expected to be a decimal id as written by NumberAdapter.
        int i = Integer.parseInt(s);
        if (i != 0) {
            Drawable drawable = null;
            try {
                drawable = owner.context.getResources().getDrawable(i);
                if (drawable == null) {
                    return null;
                }
                drawable.setBounds(0, 0, owner.dpToPx(15f), owner.dpToPx(19f));
            } catch (OutOfMemoryError memoryError) {
                System.gc();
            }
            return drawable;
        } else {
            return null;
        }
    }
}
