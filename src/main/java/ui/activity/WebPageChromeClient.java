package ui.activity;

import android.content.Intent;

import ui.webView.AppWebChromeClient;
import ui.webView.AppWebView;

/**
 * Starts the page's file chooser from the web screen, whose onActivityResult returns the choice.
 */
class WebPageChromeClient extends AppWebChromeClient {
    final WebActivity activity;

    WebPageChromeClient(WebActivity activity, AppWebView appWebView) {
        super(appWebView);
        this.activity = activity;
    }

    @Override
    public void launchChooser(Intent chooserIntent, int requestCode) {
        activity.startActivityForResult(chooserIntent, requestCode);
    }
}
