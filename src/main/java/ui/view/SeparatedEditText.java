/*
 * Shows a short code as a row of boxes, one character per box, and paints the text itself instead
 * of using the normal text layout. On attach, a Timer runs CursorBlinkTask with this view every
 * 500 ms. onDraw draws a cursor only while the package-visible cursorVisible flag is set, and the
 * timer is cancelled on detach. Each text change tells the listener whether the length has reached
 * maxLength.
 */
package ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Timer;

/**
 * Code input drawn as maxLength separate boxes, one character per box, with a blinking cursor in
 * the next empty box. Reports whether the input is complete after every change.
 */
public class SeparatedEditText extends AppCompatEditText {
    public interface TextChangedListener {
        void onInputComplete(CharSequence text);

        void onInputIncomplete(CharSequence text);
    }

    /**
     * Package-visible, so code outside this class can switch the drawn cursor on and off.
     */
    boolean cursorVisible;
    private final int maxLength;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextChangedListener listener;
    private Timer timer;

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The box count comes from the android:maxLength attribute; it defaults to 4 when the
        // attribute is absent or no attributes are given.
        maxLength = attrs == null ? 4 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 4);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(22 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The system cursor, long-press menu and background are switched off; onDraw paints the
        // boxes and cursor itself.
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }

    public void clear() {
        setText("");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timer = new Timer();
        // A new Timer is made on every attach, since a cancelled java.util.Timer cannot take new
        // tasks.
        timer.schedule(new CursorBlinkTask(this), 0, 500);
        requestFocus();
        // Focus is taken at once, and ShowKeyboardRunnable is posted to run 200 ms later.
        postDelayed(new ShowKeyboardRunnable(this), 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the blink task from running after the view has left the window.
        timer.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener == null) return;
        // Every change lands here, deletions included. Input counts as complete at maxLength
        // characters or more; e.g. with 4 boxes, the third character reports incomplete and the
        // fourth complete.
        if (text.length() >= maxLength) listener.onInputComplete(text);
        else listener.onInputIncomplete(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box gets an equal share of the width, with an eighth of that share as margin; e.g.
        // width 400 and 4 boxes give 100-pixel cells, each holding a box 75 pixels wide.
        float box = getWidth() / (float) maxLength;
        float gap = box / 8;
        CharSequence text = getText() == null ? "" : getText();
        // This baseline centres glyphs vertically: ascent is negative, so subtracting half of
        // descent plus ascent puts the baseline below the middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < maxLength; i++) {
            float left = i * box + gap;
            canvas.drawRect(left, gap, left + box - 2 * gap, getHeight() - gap, boxPaint);
            if (i < text.length()) {
                // Text x is left + box/2 - gap, which is the box's centre because the box spans
                // from left to left + box - 2*gap; characters past maxLength are never drawn.
                canvas.drawText(text, i, i + 1, left + box / 2 - gap, baseline, textPaint);
            } else if (i == text.length() && cursorVisible && hasFocus()) {
                float x = left + box / 2 - gap;
                canvas.drawLine(x, getHeight() / 4f, x, getHeight() * 3 / 4f, textPaint);
            }
        }
    }
}
