/*
 * Adds a 1dp top offset above every item in the gift dialog's list, converted to pixels by
 * DisplayUtils; the other sides stay zero.
 */
package room.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.util.DisplayUtils;

class GiftItemDecoration extends RecyclerView.ItemDecoration {

    final GiftDF dialog;

    GiftItemDecoration(GiftDF dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = DisplayUtils.dipToPxSystem(1.0F);
    }
}
