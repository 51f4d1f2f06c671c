/*
 * Treats an HTML img source as an integer drawable resource id and gives the drawable its
 * intrinsic bounds so the inline image takes up space; a non-numeric source throws
 * NumberFormatException.
 */
package ui.view.animation;

import android.graphics.drawable.Drawable;
import android.text.Html;

class HtmlImageGetter implements Html.ImageGetter {

    final GiftBulletAnimator owner;

    HtmlImageGetter(GiftBulletAnimator animator) {
        owner = animator;
    }

    @Override
    public Drawable getDrawable(String source) {
        int resId = Integer.parseInt(source);
        Drawable drawable = owner.context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
