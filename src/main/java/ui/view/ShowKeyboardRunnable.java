/*
 * Posted task that obtains the input method manager from the edit text's context and toggles the
 * soft keyboard with SHOW_FORCED. Because it toggles, an already visible keyboard is hidden
 * instead.
 */
package ui.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final SeparatedEditText editText;

    ShowKeyboardRunnable(SeparatedEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        InputMethodManager im = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        im.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }
}
