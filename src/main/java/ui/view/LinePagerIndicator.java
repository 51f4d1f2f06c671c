/*
 * Draws a rounded bar under the tabs that follows pager scrolling. onPagesUpdated stores the tab
 * bounds, and onPageScrolled computes the bar's rectangle between the current tab and the next and
 * then invalidates. onDraw only paints the stored rectangle. The left and right edges move through
 * separate start and end interpolators, so one edge can lead the other.
 */
package ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

import ui.callback.Bounds;
import ui.callback.PageListener;

/**
 * Line under the current tab that slides with the pager. Mode 2 draws a line of lineWidth centered
 * on the tab; other modes span the whole tab.
 */
public class LinePagerIndicator extends View implements PageListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    /**
     * Tab bounds are held by reference, so later changes to the caller's list show on the next
     * scroll.
     */
    private List<Bounds> pages;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    /**
     * Only the value 2 changes behaviour, giving a fixed-width line centred on the tab; every
     * other value spans the tab.
     */
    private int mode;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(int color) {
        paint.setColor(color);
    }

    /**
     * In mode 2 the edges lie lineWidth apart around the tab centre; e.g. centre 150 and width 40
     * give 130 to 170.
     */
    private float left(Bounds b) {
        return mode == 2 ? b.getCenterX() - lineWidth / 2 : b.getLeft();
    }

    private float right(Bounds b) {
        return mode == 2 ? b.getCenterX() + lineWidth / 2 : b.getRight();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Until bounds arrive, scroll events are ignored and the bar keeps its last rectangle,
        // which starts empty.
        if (pages == null || pages.isEmpty()) return;
        // Both indexes are clamped to the last tab, so on the last page current and next are the
        // same tab and the bar stays still.
        Bounds current = pages.get(Math.min(position, pages.size() - 1));
        Bounds next = pages.get(Math.min(position + 1, pages.size() - 1));
        // Each edge moves from the current tab's edge toward the next tab's by the interpolated
        // offset; e.g. left edges 0 and 100 with a linear interpolator at offset 0.25 give 25.
        line.left = left(current) + (left(next) - left(current)) * startInterpolator.getInterpolation(positionOffset);
        line.right = right(current) + (right(next) - right(current)) * endInterpolator.getInterpolation(positionOffset);
        // The bar sits at the bottom of this view, lineHeight tall, recomputed on each scroll so
        // that size changes are followed.
        line.top = getHeight() - lineHeight;
        line.bottom = getHeight();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPagesUpdated(List<Bounds> data) {
        pages = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both corner radii are the same roundRadius; with 0 the bar is a plain rectangle.
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
