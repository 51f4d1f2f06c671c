/*
 * Horizontal ProgressBar that holds the paint, colors, bar heights and text settings for showing a
 * number with the bar. The constructor fills in defaults, lets XML attributes from the
 * HorizontalProgressBarWithNumber styleable override them, then sets up the paint from the final
 * values.
 */
package ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.renqiqu.live.R;

public class HorizontalProgressBarWithNumber extends ProgressBar {
    protected Paint paint;
    protected int reachedBarHeight;
    protected int reachedColor;
    protected int textColor;
    protected int textOffset;
    protected int textSize;
    protected int unreachedBarHeight;
    protected int unreachedColor;
    /**
     * Stays true unless the styleable int attribute at index 5 is non-zero.
     */
    protected boolean isTextVisible = true;


    public HorizontalProgressBarWithNumber(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }


    public HorizontalProgressBarWithNumber(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.paint = new Paint();
        this.reachedColor = -261935;
        // Defaults are computed before initAttributes because it uses them as fallbacks for the
        // dimension attributes.
        this.textSize = spToPx(10);
        this.textOffset = dpToPx(10);
        this.reachedBarHeight = dpToPx(2);
        this.textColor = -261935;
        this.unreachedColor = -2894118;
        this.unreachedBarHeight = dpToPx(2);
        initAttributes(attributeSet);
        // Set after initAttributes so the paint carries the attribute values; its color is the
        // reached color, not textColor.
        this.paint.setTextSize((float) this.textSize);
        this.paint.setColor(this.reachedColor);
    }

    protected int spToPx(int i) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP; the float result is truncated, so 10sp at scale
        // 2.75 gives 27.
        return (int) TypedValue.applyDimension(2, (float) i, getResources().getDisplayMetrics());
    }

    protected int dpToPx(int i) {
        // Unit 1 is COMPLEX_UNIT_DIP, truncated the same way, e.g. 2dp at density 2.75 gives 5.
        return (int) TypedValue.applyDimension(1, (float) i, getResources().getDisplayMetrics());
    }

    private void initAttributes(AttributeSet attributeSet) {
        // Indices are positions within the styleable array, which must be recycled after the last
        // read, as done at the end.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.HorizontalProgressBarWithNumber);
        this.reachedColor = obtainStyledAttributes.getColor(2, -261935);
        this.textSize = (int) obtainStyledAttributes.getDimension(4, (float) this.textSize);
        // textColor falls back to the reached color just read, not the constructor default.
        this.textColor = obtainStyledAttributes.getColor(1, this.reachedColor);
        this.unreachedColor = obtainStyledAttributes.getColor(7, -2894118);
        this.reachedBarHeight = (int) obtainStyledAttributes.getDimension(0, (float) this.reachedBarHeight);
        this.unreachedBarHeight = (int) obtainStyledAttributes.getDimension(6, (float) this.unreachedBarHeight);
        this.textOffset = (int) obtainStyledAttributes.getDimension(3, (float) this.textOffset);
        if (obtainStyledAttributes.getInt(5, 0) != 0) {
            this.isTextVisible = false;
        }
        obtainStyledAttributes.recycle();
    }


}
