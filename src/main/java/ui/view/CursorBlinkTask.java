/*
 * Timer task that flips the edit text's cursor flag on each run and asks for a redraw with
 * postInvalidate, since timer threads aren't the UI thread.
 */
package ui.view;

import java.util.TimerTask;

class CursorBlinkTask extends TimerTask {
    final SeparatedEditText editText;

    CursorBlinkTask(SeparatedEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.cursorVisible = !editText.cursorVisible;
        editText.postInvalidate();
    }
}
