/*
 * Draws progress as a ring: a full circle in the unreached colour, with an arc in the text colour
 * that sweeps progress/max of 360 degrees. Paint, colours and bar heights come from the parent
 * progress bar class. onMeasure forces a square size and recomputes radius and maxStroke from it,
 * and onDraw then uses those values.
 */
package ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.renqiqu.live.R;

public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {

    /**
     * The 30dp default is replaced by the styled attribute, and then again by the value computed
     * in onMeasure.
     */
    private int radius = dpToPx(30);

    private int maxStroke;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The reached stroke is 2.5 times the unreached one; for example 4px becomes 10px.
        reachedBarHeight = (int) (unreachedBarHeight * 2.5f);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBarWidthNumber);
        // Reads index 0 of the styleable as a dimension and falls back to the default radius.
        radius = (int) ta.getDimension(0, radius);
        ta.recycle();

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Shifting by half the widest stroke keeps the strokes, which are centred on the circle
        // line, inside the padding.
        canvas.translate(getPaddingLeft() + maxStroke / 2, getPaddingTop() + maxStroke / 2);
        float sweepAngle;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unreachedColor);
        paint.setStrokeWidth(unreachedBarHeight);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setColor(textColor);
        paint.setStrokeWidth(reachedBarHeight);
        // For example, progress 25 of max 100 gives 0.25 × 360 = a 90 degree arc.
        sweepAngle = getProgress() * 1.0f / getMax() * 360;
        // The arc starts at -45 degrees, which is between the 12 and 3 o'clock positions, and runs
        // clockwise.
        canvas.drawArc(new RectF(0, 0, radius * 2, radius * 2), -45, sweepAngle, false, paint);
        // The shared paint is put back to fill style once the ring is drawn.
        paint.setStyle(Paint.Style.FILL);
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        maxStroke = Math.max(reachedBarHeight, unreachedBarHeight);
        // The preferred size is the ring diameter plus the widest stroke plus the horizontal
        // padding.
        int wantedSize = radius * 2 + maxStroke + getPaddingLeft() + getPaddingRight();
        int width = ProgressBar.resolveSize(wantedSize, widthMeasureSpec);
        int height = ProgressBar.resolveSize(wantedSize, heightMeasureSpec);
        // The smaller resolved side is used for both dimensions, so the view is square.
        int realWidth = Math.min(width, height);
        // Only the horizontal padding is subtracted; for example a width of 200, padding of 10 on
        // each side and a maxStroke of 10 give a radius of (200 − 20 − 10) / 2 = 85.
        radius = (realWidth - getPaddingLeft() - getPaddingRight() - maxStroke) / 2;
        setMeasuredDimension(realWidth, realWidth);
    }

}
