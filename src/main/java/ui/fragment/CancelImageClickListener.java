/*
 * Closes ImageDetailFragment's operation popup from its cancel entry. initPopupWindow creates
 * popupWindow before it attaches this listener.
 */
package ui.fragment;

import android.view.View;

class CancelImageClickListener implements View.OnClickListener {

    final ImageDetailFragment fragment;

    CancelImageClickListener(ImageDetailFragment imageDetailFragment) {
        fragment = imageDetailFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
    }
}
