/*
 * Adds spans to a TextView's text. It places an image at its natural size, or an image scaled to
 * the text size and centered vertically. It also adds a leading margin that reserves room for a
 * separate view beside the start of the text. applyLeadingMargin defers its work with View.post,
 * then resizes the view, indents the tag range, sets the text and shifts the view by
 * calcBaselineOffset. The two image methods only add a span, so the caller must still set the
 * builder on the TextView.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SpanUtils {

    public static void applyLeadingMargin(final SpannableStringBuilder builder, final TextView textView, final String tag, final View v, final boolean embellishmentEmpty) {
        // Posted so that v's width and height come from a finished layout, since before layout
        // they can still be 0.
        v.post(() -> {
            final int leadingIndicatorHeight = (int) textView.getTextSize();
            // Scales the view's width by the factor that maps its height to the text size, which
            // keeps its aspect ratio. For example, a 60x30 view beside 40px text gives 60*40/30 =
            // 80.
            final int leadingMarginWith = (int) (v.getWidth() * textView.getTextSize() / (float) v.getHeight());

            // Adds a 4px gap. With embellishmentEmpty, both the margin and the view width become
            // 0.
            final int leadingMargin = embellishmentEmpty ? 0 : leadingMarginWith + 4;
            final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = leadingMargin;
            layoutParams.height = leadingIndicatorHeight;
            v.setLayoutParams(layoutParams);

            // Indents the first line of the paragraph by leadingMargin and later lines by 0. With
            // a null tag, the span covers the empty range 0 to 0.
            builder.setSpan(
                    new LeadingMarginSpan.Standard(leadingMargin, 0),
                    0,
                    tag != null ? tag.length() : 0,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(builder);

            // Passes the font's top, not its ascent, as the first argument.
            final float y = calcBaselineOffset(textView.getPaint().getFontMetrics().top, textView.getPaint().getFontMetrics().descent, textView.getTextSize());
            v.setTranslationY(y);
        });
    }

    public static void setImageSpan(final TextView textView,
                                    final SpannableStringBuilder builder,
                                    final Drawable drawable,
                                    final int start,
                                    final int end) {
        // ImageSpan sizes and draws from the drawable's bounds, so they are set to its intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        final ImageSpan teamImageSpan = new ImageSpan(drawable);
        builder.setSpan(teamImageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private static float calcBaselineOffset(final float ascent, final float descent, final float textSize) {
        float fontOffset;
        // Top and descent normally have opposite signs, so their magnitudes add to the line
        // height; otherwise their difference is used. The text size is then subtracted. For
        // example, top -42, descent 10 and size 40 give 52 - 40 = 12.
        if (ascent * descent < 0) {
            fontOffset = Math.abs(ascent) + Math.abs(descent);
        } else {
            fontOffset = Math.abs(Math.abs(ascent) - Math.abs(descent));
        }
        return (fontOffset - textSize);
    }

    public static void setScaledImageSpan(final TextView textView,
                                          final SpannableStringBuilder builder,
                                          final Drawable drawable,
                                          final int start,
                                          final int end) {
        // Forces the height to the text size and scales the width by the same ratio. For example,
        // a 24x48 drawable with 36px text gives a ratio of 0.75 and a size of 18x36.
        final float ratio = textView.getTextSize() / (float) drawable.getIntrinsicHeight();
        final int scaledWidth = (int) (drawable.getIntrinsicWidth() * ratio);
        final int scaledHeight = (int) textView.getTextSize();
        drawable.setBounds(0, 0, scaledWidth, scaledHeight);
        builder.setSpan(new CenteredImageSpan(drawable), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * An ImageSpan that draws its drawable centered in the line's height, and that reports font
     * metrics centering it a quarter of the font height above the baseline.
     */
    private static class CenteredImageSpan extends ImageSpan {

        CenteredImageSpan(final Drawable d) {
            super(d);
        }

        @Override
        public void draw(final Canvas canvas, final CharSequence text,
                         final int start, final int end, final float x,
                         final int top, final int y, final int bottom,
                         final Paint paint) {

            // 让图片根据文本的高度居中显示
            final Drawable b = super.getDrawable();
            canvas.save();
            // Places the drawable at top plus half the spare height. For example, a 50px line and
            // a 36px drawable put it 7px below top.
            canvas.translate(x, ((bottom - top) - b.getBounds().bottom) / 2 + top);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fm) {
            final Drawable drawable = super.getDrawable();
            final Rect rect = drawable.getBounds();
            if (fm != null) {
                final Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                final int fontHeight = metrics.bottom - metrics.top;
                final int drHeight = rect.bottom - rect.top;
                final int centerY = fontHeight / 4;

                final int halfHeight = drHeight / 2;
                // The drawable's center sits fontHeight/4 above the baseline. For example,
                // fontHeight 48 and a drawable 36 high give a center offset of 12, ascent -30 and
                // descent 6.
                fm.ascent = -(halfHeight + centerY);
                fm.descent = halfHeight - centerY;
                fm.top = fm.ascent;
                fm.bottom = halfHeight - centerY;
            }
            // Returns the right bound as the width, which equals the drawable's width when its
            // left bound is 0, as setScaledImageSpan sets it.
            return rect.right;
        }
    }
}
