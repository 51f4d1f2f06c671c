/*
 * On every wheel step, reads the adapter item at the wheel's current position, stores it as the
 * dialog's selected sex and restyles the items around it.
 */
package ui.view;

import ui.callback.WheelScrollListener;

class SexWheelScrollListener implements WheelScrollListener {

    final SexPickerDialog dialog;

    SexWheelScrollListener(SexPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue) {
        String sex = (String) dialog.adapter.getItem(wheel.getCurrentItem());
        dialog.selectedSex = sex;
        dialog.updateItemStyles(sex, dialog.adapter);
    }
}
