/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur and returns that same bitmap. A
 * RenderScript context is created on each call and destroyed in finally, even when a step throws.
 */
package tools.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurWithRenderScript(Context context, Bitmap bitmap,
                                              int radius)
            throws RSRuntimeException {
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            // The input allocation takes the bitmap's type, and the output below copies that type;
            // 1 is Allocation.USAGE_SCRIPT.
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    1);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur script;
            // U8_4 means four 8-bit channels per pixel, matching ARGB_8888 bitmaps.
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            // The intrinsic accepts radii above 0 up to 25; other values throw
            // RSIllegalArgumentException.
            script.setRadius(radius);
            script.forEach(output);
            // Overwrites the input bitmap's pixels, so the caller's bitmap is changed.
            output.copyTo(bitmap);
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        return bitmap;
    }

}
