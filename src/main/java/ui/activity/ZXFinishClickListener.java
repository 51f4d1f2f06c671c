/*
 * Click handler that closes the scan screen it was built with.
 */
package ui.activity;

import android.view.View;

class ZXFinishClickListener implements View.OnClickListener {
    final ZXActivity activity;

    ZXFinishClickListener(ZXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
