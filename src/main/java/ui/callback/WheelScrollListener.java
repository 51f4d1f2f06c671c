/*
 * Reports the x and y scroll offsets of a WheelView.
 */
package ui.callback;

import ui.view.WheelView;

public interface WheelScrollListener {
    void onScrolled(WheelView view, int offsetX, int offsetY);
}
