/*
 * An IncomeJsBridge for WebActivity whose real-name confirmation callback only shows a short
 * toast.
 */
package ui.activity;

import android.app.Activity;

import ui.util.ToastUtils;
import ui.webView.IncomeJsBridge;

class WebBridgeCallback extends IncomeJsBridge {

    final WebActivity webActivity;

    WebBridgeCallback(WebActivity webActivity, Activity activity) {
        super(activity);
        this.webActivity = webActivity;
    }

    @Override
    public void onRealNameConfirmed() {
        ToastUtils.show("认证合一");
    }
}
