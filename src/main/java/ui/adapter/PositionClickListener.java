/*
 * Click listener for one tab title that passes its fixed index to the item-click listener of the
 * owning TabTitleAdapter.
 */
package ui.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

    final TabTitleAdapter owner;
    final int position;

    PositionClickListener(TabTitleAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after the title view was built still gets
        // the click; with none set, the click is ignored.
        if (owner.listener != null) {
            owner.listener.onItemClick(position);
        }
    }
}
