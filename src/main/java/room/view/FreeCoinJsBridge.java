/*
 * Exposes to page JavaScript the time since RoomConfig.enterRoomTime in whole seconds; the integer
 * division truncates, so 2,500 ms elapsed gives 2.
 */
package room.view;

import android.webkit.JavascriptInterface;

import store.RoomConfig;
import ui.webView.WebJsInterface;

class FreeCoinJsBridge extends WebJsInterface {

    final FreeCoinDialog dialog;

    FreeCoinJsBridge(FreeCoinDialog dialog, androidx.fragment.app.FragmentActivity activity) {
        super(activity);
        this.dialog = dialog;
    }

    @JavascriptInterface
    public int needRealTime() {
        return (int) ((System.currentTimeMillis() - RoomConfig.enterRoomTime) / 1000);
    }
}
