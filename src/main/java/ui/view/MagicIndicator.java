/*
 * FrameLayout that hosts one PagerStateListener navigator and forwards pager scroll, selection and
 * scroll-state events to it. setNavigator swaps navigators: the old one gets onPageRestore, the
 * container is emptied, and a navigator that is also a View is added to fill it and then gets
 * onPageReset.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ui.callback.PagerStateListener;

public class MagicIndicator extends FrameLayout {
    private PagerStateListener navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void dispatchPageScrolled(int i, float f, int i2) {
        // Each dispatch does nothing until a navigator is set.
        PagerStateListener navigator = this.navigator;
        if (navigator != null) {
            navigator.onPageScrolled(i, f, i2);
        }
    }

    public void dispatchPageSelected(int i) {
        PagerStateListener navigator = this.navigator;
        if (navigator != null) {
            navigator.onPageSelected(i);
        }
    }

    public void dispatchScrollStateChanged(int i) {
        PagerStateListener navigator = this.navigator;
        if (navigator != null) {
            navigator.onPageScrollStateChanged(i);
        }
    }

    public PagerStateListener getNavigator() {
        return this.navigator;
    }

    public void setNavigator(PagerStateListener newNavigator) {
        PagerStateListener oldNavigator = this.navigator;
        // Setting the same instance again is a no-op, so it is neither restored nor re-added.
        if (oldNavigator != newNavigator) {
            if (oldNavigator != null) {
                oldNavigator.onPageRestore();
            }
            this.navigator = newNavigator;
            removeAllViews();
            // A navigator that is not a View is still stored and gets events, but no child is
            // added and onPageReset is not called.
            if (this.navigator instanceof View) {
                // -1 is MATCH_PARENT for both width and height.
                LayoutParams layoutParams = new LayoutParams(-1, -1);
                addView((View) this.navigator, layoutParams);
                this.navigator.onPageReset();
            }
        }
    }
}
