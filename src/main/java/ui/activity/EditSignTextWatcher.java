/*
 * Keeps the signature editor's remaining-character notice up to date and strips certain characters
 * as they are typed. onTextChanged sets remainingCount to 16 minus the current length.
 * beforeTextChanged and afterTextChanged both show that count in noticeText, so the notice shown
 * before an edit still uses the count from the previous change.
 */
package ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EditSignTextWatcher implements TextWatcher {
    final EidtSignActivity activity;
    EditSignTextWatcher(EidtSignActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable s) {
        int cursorPos = activity.signEdit.getSelectionStart();
        int cro = cursorPos - 1;
        // Only the character just before the cursor is checked, and it is deleted when isValidChar
        // returns true. A cursor at position 0 skips the check.
        if (cro >= 0) {
            char target = s.charAt(cro);
            if(EidtSignActivity.isValidChar(target)) {
                activity.signEdit.getText().delete(cro, cro+1);
            }
        }
        CharSequence noticeStr = new StringBuffer().append("还能输入").append(activity.remainingCount).append("个字");
        activity.noticeText.setText(noticeStr);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        CharSequence noticeStr = new StringBuffer().append("还能输入").append(activity.remainingCount).append("个字");
        activity.noticeText.setText(noticeStr);
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.remainingCount = 16 - activity.signEdit.getText().length();
    }
}
