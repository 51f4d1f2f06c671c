/*
 * Blends two packed ARGB colors channel by channel, giving the start color at progress 0 and the
 * end color at progress 1.
 */
package app.ui;

public class ColorUtils {
    // 按ARGB各通道线性插值
    public static int blendColor(float progress, int startColor, int endColor) {
        int a = startColor >> 24 & 0xff;
        int r = startColor >> 16 & 0xff;
        int g = startColor >> 8  & 0xff;
        int b = startColor       & 0xff;

        // Each channel becomes start + (int)((end - start) * progress), truncated toward zero. For
        // example, red going from 0 to 255 at 0.5 gives 127.
        return a + (int) (((endColor >> 24 & 0xff) - a) * progress) << 24 |
                r + (int) (((endColor >> 16 & 0xff) - r) * progress) << 16 |
                g + (int) (((endColor >> 8  & 0xff) - g) * progress) << 8  |
                b + (int) (progress * ((endColor & 0xff) - b));
    }
}
