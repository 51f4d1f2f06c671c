/*
 * Watches the nickname field, deletes a forbidden character that was just typed before the cursor,
 * and shows how many of 10 characters remain.
 */
package ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NickTextWatcher implements TextWatcher {
    final EditNickActivity activity;

    NickTextWatcher(EditNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable searchText) {
        // Index of the character just before the cursor. Because the check is length >= 0, a
        // character at index 0 is checked as well.
        int length = this.activity.nickEdit.getSelectionStart() - 1;
        if (length >= 0) {
            char temp = searchText.charAt(length);
            if (EditNickActivity.isForbiddenChar(temp)) {
                // Deleting from the Editable re-enters this watcher, which then checks whatever
                // character now sits before the cursor.
                this.activity.nickEdit.getText().delete(length, length + 1);
            }
        }
        this.activity.noticeText.setText("还能输入" + this.activity.remainingCount + "个字");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.activity.noticeText.setText("还能输入" + this.activity.remainingCount + "个字");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // remainingCount is computed here and displayed by the other two callbacks. With 7
        // characters it is 3, and past 10 characters it becomes negative.
        this.activity.remainingCount = 10 - this.activity.nickEdit.getText().length();
    }
}
