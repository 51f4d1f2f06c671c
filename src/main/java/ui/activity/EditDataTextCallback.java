/*
 * Receives the choice made in a SexPickerDialog and writes the chosen text into the edit
 * activity's sex text view.
 */
package ui.activity;

import ui.view.SexPickerDialog;

class EditDataTextCallback implements SexPickerDialog.OnSexSelectedListener {
    final EditDataActivity activity;

    EditDataTextCallback(EditDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String text) {
        this.activity.sexText.setText(text);
    }
}
