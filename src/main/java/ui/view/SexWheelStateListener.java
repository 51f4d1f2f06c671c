/*
 * When the wheel stops, restyles the dialog's items around the item at the current position
 * without changing the stored selection; scroll start is ignored.
 */
package ui.view;

import ui.callback.WheelStateListener;

class SexWheelStateListener implements WheelStateListener {

    final SexPickerDialog dialog;

    SexWheelStateListener(SexPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollEnd(WheelView wheel) {
        String sex = (String) dialog.adapter.getItem(wheel.getCurrentItem());
        dialog.updateItemStyles(sex, dialog.adapter);
    }

    @Override
    public void onScrollStart(WheelView wheel) {
    }
}
