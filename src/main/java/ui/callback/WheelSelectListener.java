/*
 * Reports the index selected on a WheelView.
 */
package ui.callback;

import ui.view.WheelView;

public interface WheelSelectListener {
    void onSelected(WheelView view, int index);
}
