/*
 * Click and long-click callbacks that pass the clicked item and its view.
 */
package ui.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(Object item, View view);

    void onItemLongClick(Object item, View view);
}
