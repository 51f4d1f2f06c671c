/*
 * Reports when a WheelView starts and stops scrolling.
 */
package ui.callback;

import ui.view.WheelView;

public interface WheelStateListener {
    void onScrollStart(WheelView view);

    void onScrollEnd(WheelView view);
}
