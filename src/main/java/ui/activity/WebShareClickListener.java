/*
 * Click handler that opens the share dialog with the title, content and URL from the activity's
 * shareInfo, which must be set before the click.
 */
package ui.activity;

import android.view.View;

import ui.dialog.ShareDf;

class WebShareClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebShareClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareDf.Companion.newInstance(activity.shareInfo.shareTitle, activity.shareInfo.shareContent, activity.shareInfo.shareUrl, null)
                .show(activity.getSupportFragmentManager(), "ShareDf");
    }
}
