/*
 * Blurs a bitmap with the stack blur approximation of a Gaussian: a horizontal pass over each row,
 * then a vertical pass over each column, weighting each neighbour by its distance from the centre.
 * Each pass keeps a running weighted sum plus in and out sums over a ring buffer of 2*radius+1
 * pixels, so moving one pixel costs constant work regardless of radius. Red, green and blue are
 * blurred; alpha is kept from the source.
 */
package tools.glide;

import android.graphics.Bitmap;

public class StackBlur {

    public static Bitmap blur(Bitmap sourceBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        // pixel values
        int pix[];

        // With true, the source bitmap is changed in place; otherwise a mutable copy is blurred.
        if (canReuseInBitmap) {
            bitmap = sourceBitmap;
        } else {
            bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        }
        // A radius below 1 returns null instead of a bitmap.
        if (radius < 1) {
            return (null);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        pix = new int[width * height];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);

        int widthMinus1 = width - 1;
        int heightMinus1 = height - 1;
        int size = width * height;
        // Window length; radius 2 gives 5 pixels.
        int divSum = radius + radius + 1;

        int r[] = new int[size];
        int g[] = new int[size];
        int b[] = new int[size];
        int x, y, i, p, yp, yi, yw, rBaseSum, gBaseSum, bBaseSum;
        // Holds clamped neighbour offsets, filled during the first row or column of each pass and
        // reused after.
        int vmin[] = new int[Math.max(width, height)];

        // Sum of the triangular weights, (radius+1) squared; radius 2 gives weights 1,2,3,2,1
        // summing to 9.
        int divisor = (divSum + 1) >> 1;
        divisor = divisor * divisor;
        int temp = 256 * divisor;
        // Lookup table dividing any weighted sum up to 255*divisor; with divisor 9, dv[2295] is
        // 255.
        int dv[] = new int[temp];
        for (i = 0; i < temp; i++) {
            dv[i] = (i / divisor);
        }

        int[][] stack = new int[divSum][3];
        int stackPointer;
        int stackStart;
        int rOutSum, gOutSum, bOutSum, rInSum, gInSum, bInSum;
        int radiusPlus = radius + 1;

        yw = yp = 0;
        for (y = 0; y < height; y++) {

            rBaseSum = gBaseSum = bBaseSum = 0;

            rOutSum = gOutSum = bOutSum = 0;

            rInSum = gInSum = bInSum = 0;

            // Primes the window for x = 0; offsets before the first or past the last column clamp
            // to the edge pixel.
            for (i = -radius; i <= radius; i++) {
                p = pix[yp + Math.min(widthMinus1, Math.max(i, 0))];

                int[] sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);

                // Weight falls off linearly: radius 2 gives 1,2,3,2,1 for i from -2 to 2.
                int rbs = radiusPlus - Math.abs(i);
                rBaseSum += sir[0] * rbs;
                gBaseSum += sir[1] * rbs;
                bBaseSum += sir[2] * rbs;

                // The out sums cover the centre and left half, which lose weight as the window
                // slides; the in sums cover the right half.
                if (i > 0) {
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                } else {
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                }
            }

            stackPointer = radius;
            for (x = 0; x < width; x++) {

                // Writes the averaged value for this pixel before sliding the window right by one.
                r[yp] = dv[rBaseSum];
                g[yp] = dv[gBaseSum];
                b[yp] = dv[bBaseSum];

                // Subtracting the out sum lowers every left-half pixel's weight by one step.
                rBaseSum -= rOutSum;
                gBaseSum -= gOutSum;
                bBaseSum -= bOutSum;

                stackStart = 0 + divSum;
                // Finds the oldest entry, the pixel leaving the window, which is then overwritten
                // with the pixel entering on the right.
                stackStart = (stackPointer - radius + stackStart) % divSum;
                int[] sir = stack[stackStart];

                rOutSum -= sir[0];
                gOutSum -= sir[1];
                bOutSum -= sir[2];

                if (y == 0) {
                    // Entering pixel is radius+1 to the right, clamped to the last column;
                    // computed on the first row and reused by every row.
                    vmin[x] = Math.min(x + radius + 1, widthMinus1);
                }
                p = pix[yw + vmin[x]];

                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);

                rInSum += sir[0];
                gInSum += sir[1];
                bInSum += sir[2];

                // Adding the in sum raises every right-half pixel's weight by one step.
                rBaseSum += rInSum;
                gBaseSum += gInSum;
                bBaseSum += bInSum;

                // The next centre pixel moves from the in side to the out side.
                stackPointer = (stackPointer + 1) % divSum;
                sir = stack[(stackPointer) % divSum];

                rOutSum += sir[0];
                gOutSum += sir[1];
                bOutSum += sir[2];

                rInSum -= sir[0];
                gInSum -= sir[1];
                bInSum -= sir[2];

                yp++;
            }
            yw += width;
        }
        // The vertical pass reads the horizontally blurred channels and writes final colors into
        // pix.
        for (x = 0; x < width; x++) {
            rBaseSum = gBaseSum = bBaseSum = 0;
            rOutSum = gOutSum = bOutSum = 0;
            rInSum = gInSum = bInSum = 0;
            // Starts radius rows above the top; Math.max clamps those rows to row 0.
            yp = -radius * width;
            for (i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;

                int[] sir = stack[i + radius];

                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];

                int rbs = radiusPlus - Math.abs(i);

                rBaseSum += r[yi] * rbs;
                gBaseSum += g[yi] * rbs;
                bBaseSum += b[yi] * rbs;

                if (i > 0) {
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                } else {
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                }

                // Stops advancing once i reaches heightMinus1, so in images shorter than the
                // window the lower samples repeat the last row reached.
                if (i < heightMinus1) {
                    yp += width;
                }
            }

            yp = x;
            stackPointer = radius;
            for (y = 0; y < height; y++) {
                // Keeps the source alpha byte and replaces red, green and blue with the averaged
                // values.
                pix[yp] = (0xff000000 & pix[yp]) | (dv[rBaseSum] << 16) | (dv[gBaseSum] << 8) | dv[bBaseSum];

                rBaseSum -= rOutSum;
                gBaseSum -= gOutSum;
                bBaseSum -= bOutSum;

                stackStart = 0 + divSum;
                stackStart = (stackPointer - radius + stackStart) % divSum;
                int[] sir = stack[stackStart];

                rOutSum -= sir[0];
                gOutSum -= sir[1];
                bOutSum -= sir[2];

                if (x == 0) {
                    // Stores the row start index (row times width) of the entering pixel, so
                    // adding x gives its index directly.
                    vmin[y] = Math.min(y + radiusPlus, heightMinus1) * width;
                }
                p = x + vmin[y];

                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];

                rInSum += sir[0];
                gInSum += sir[1];
                bInSum += sir[2];

                rBaseSum += rInSum;
                gBaseSum += gInSum;
                bBaseSum += bInSum;

                stackPointer = (stackPointer + 1) % divSum;
                sir = stack[stackPointer];

                rOutSum += sir[0];
                gOutSum += sir[1];
                bOutSum += sir[2];

                rInSum -= sir[0];
                gInSum -= sir[1];
                bInSum -= sir[2];

                yp += width;
            }
        }
        // Writes the result into bitmap, which is the source itself when canReuseInBitmap is true.
        bitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return (bitmap);
    }
}
