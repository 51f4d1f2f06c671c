/*
 * Range-select listener that is also told when its list of item Bounds changes.
 */
package ui.callback;

import java.util.List;

public interface ItemsListener extends ui.callback.RangeSelectListener {

    void onItemsChanged(List<ui.callback.Bounds> data);
}
