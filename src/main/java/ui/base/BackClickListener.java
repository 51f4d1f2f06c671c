/*
 * Default handler for the title bar's left button, installed by TitleBarActivity; a click only
 * calls the activity's hideKeyboard.
 */
package ui.base;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    final TitleBarActivity titleBarActivity;

    public BackClickListener(TitleBarActivity titleBarActivity) {
        this.titleBarActivity = titleBarActivity;
    }

    @Override
    public void onClick(View v) {
        titleBarActivity.hideKeyboard();
    }
}
