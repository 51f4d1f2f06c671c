/*
 * Blurs a bitmap into a copy of the same size and can set that copy as a view background. The
 * source is drawn with bitmap filtering into a new ARGB_8888 bitmap, which is blurred at radius 25
 * by RenderScriptBlur on JELLY_BEAN_MR2 and later, falling back to StackBlur. The blurred bitmap
 * is then scaled to the source size and the intermediate is recycled.
 */
package tools.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.renderscript.RSRuntimeException;
import android.view.View;

public final class BlurUtils {

    /**
     * Sets the blurred copy as the view's background and returns that same drawable.
     */
    public static Drawable blurIntoView(Bitmap bitmap, View view, Context mContext) {
        Bitmap blurBitmap = blurBitmap(mContext, bitmap);
        Drawable drawable = new BitmapDrawable(mContext.getResources(), blurBitmap);
        view.setBackground(drawable);
        return drawable;
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scale factor and divisors are 1, so the working bitmap has the source's size and the
        // canvas draws it unscaled.
        float scale = 1.0F / 1;
        int scaledWidth = width / 1;
        int scaledHeight = height / 1;
        Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                scaledBitmap = RenderScriptBlur.blurWithRenderScript(context, scaledBitmap, 25);
            } catch (RSRuntimeException e) {
                // If RenderScript throws, StackBlur blurs the same working bitmap in place.
                scaledBitmap = StackBlur.blur(scaledBitmap, 25, true);
            }
        } else {
            scaledBitmap = StackBlur.blur(scaledBitmap, 25, true);
        }

        // The returned bitmap is a new object, so the caller owns it while the working bitmap is
        // released below.
        Bitmap resultBitmap = Bitmap.createScaledBitmap(scaledBitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        scaledBitmap.recycle();
        return resultBitmap;
    }
}
