/*
 * Forwards each view click to the owning panel's listener, and does nothing while that listener is
 * null.
 */
package ui.view;

import android.view.View;

class ClickForwarder implements View.OnClickListener {

    ClickForwarder(BottomPanel bottomPanel) {
        this.owner = bottomPanel;
    }

    final BottomPanel owner;

    @Override
    public void onClick(View v) {
        if (owner.listener == null) return;
        owner.listener.onClicked();
    }
}
