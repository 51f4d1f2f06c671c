/*
 * A RelativeLayout that consumes any touch its children leave unhandled.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class NoTouchRelativeLayout extends RelativeLayout {

    public NoTouchRelativeLayout(Context context) {
        super(context);
    }

    public NoTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true stops unhandled touches from reaching views behind this layout; children
        // still see events first.
        return true;
    }
}
