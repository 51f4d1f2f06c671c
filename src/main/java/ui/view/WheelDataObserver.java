/*
 * Forwards adapter data notices to its WheelView: a change calls invalidateWheel(false), and
 * invalidation calls invalidateWheel(true).
 */
package ui.view;

import android.database.DataSetObserver;

class WheelDataObserver extends DataSetObserver {
    final WheelView wheelView;

    WheelDataObserver(WheelView view) {
        super();
        this.wheelView = view;
    }

    @Override
    public void onChanged() {
        this.wheelView.invalidateWheel(false);
    }

    @Override
    public void onInvalidated() {
        this.wheelView.invalidateWheel(true);
    }
}
