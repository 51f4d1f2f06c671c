/*
 * Supplies a wheel with one item per integer from minValue to maxValue. Each item is an HTML image
 * span whose source is the id of the mipmap named "num_" plus the index. WheelImageGetter turns
 * that id back into a drawable. setContext must be called before getItem or dpToPx.
 */
package ui.view.number;

import android.content.Context;
import android.text.Html;

/**
 * Numeric Wheel adapter，用图片显示数字．
 */
public class NumberAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    Context context;
    private Html.ImageGetter imageGetter = new WheelImageGetter(this);

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumberAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemCount() {
        // For example, 0 to 9 gives 10 items.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItem(int index) {
        //if item bounds
        if (index >= 0 && index < getItemCount()) {
            // The resource name uses the index, not minValue plus the index; with 0 to 9, index 3
            // maps to num_3. getIdentifier returns 0 when no such resource exists, and the image
            // getter then returns no drawable.
            int identifier = context.getResources().getIdentifier("num_" + index, "mipmap", "com.renqiqu.live");
            return Html.fromHtml("<img src = '" + identifier + "'/>", imageGetter, null);
        }
        return null;
    }


    @Override
    public int getMaxLength() {
        // For example, a minimum of -50 and a maximum of 9 gives 2 digits, plus 1 for the sign, so
        // 3.
        int mx = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int intlen = Integer.toString(mx).length();
        //如果最小值为负
        if (minValue < 0) {
            intlen++;
        }
        return intlen;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5, which is 23.
        return (int) (dp * scale + 0.5f);
    }


}
