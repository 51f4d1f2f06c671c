/*
 * Select and deselect callbacks carrying the item, its view and its position.
 */
package ui.callback;

import android.view.View;

public interface PositionedViewListener {
    void onItemSelect(Object item, View view, int position);

    void onItemDeselect(Object item, View view, int position);
}
