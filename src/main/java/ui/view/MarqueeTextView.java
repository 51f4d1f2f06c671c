/*
 * TextView whose marquee follows its own flag instead of real focus: isFocused reports the flag,
 * and both focus callbacks pass the flag to the superclass in place of the actual value, so focus
 * moving elsewhere does not change the scrolling.
 */
package ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    private boolean focused = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return this.focused;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect rect) {
        super.onFocusChanged(this.focused, direction, rect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(this.focused);
    }

    /**
     * Does nothing when the state is unchanged; otherwise switches ellipsizing between MARQUEE and
     * END and replays a window focus change, which the override turns into the new flag value.
     */
    public void setMarqueeEnable(boolean enable) {
        if (this.focused != enable) {
            this.focused = enable;
            if (enable) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
            }
            onWindowFocusChanged(enable);
        }
    }
}
