package ui.activity;

import android.webkit.WebView;

import ui.webView.AppWebView;
import ui.webView.AppWebViewClient;

/**
 * Lets the web screen decide how every link is opened (pay apps, phone links, pages).
 */
class WebPageViewClient extends AppWebViewClient {
    final WebActivity activity;

    WebPageViewClient(WebActivity activity, AppWebView appWebView) {
        super(appWebView);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && WebActivity.callHandleUrl(activity, url);
    }
}
