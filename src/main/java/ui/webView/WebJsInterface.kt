/*
 * Carries calls from page JavaScript in a WebView into the app, where each @JavascriptInterface
 * method can be invoked by script. Bridge calls arrive off the main thread, so the methods that do
 * work look up the host activity and post UI actions through runOnUiThread. The activity is held
 * weakly, so once it has been collected those calls skip their UI step. Several methods are open
 * so a subclass can replace them.
 */
package ui.webView

import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import event.PhoneEvent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import store.MyInfo
import store.RoomConfig
import ui.activity.UserGiftRankActivity
import ui.activity.WebActivity
import ui.activity.teenager.TeenModeManager
import ui.activity.teenager.TeenPswActivity
import ui.dialog.ShareDf
import ui.global.AppStatus
import ui.util.AppUtils
import ui.util.ToastUtils

open class WebJsInterface(activity: FragmentActivity) {

    private val tag = "JsInterface"
    /**
     * Weak so the bridge does not keep the activity alive; each call reads it with get() and
     * treats null as "do nothing on screen".
     */
    private val activityRef = WeakReference(activity)

    private fun showShareDialog(title: String?, imageUrl: String?, description: String?, targetUrl: String?, activity: FragmentActivity) {
        // ShareDf.newInstance takes description and targetUrl before imageUrl, so the arguments
        // are reordered here on purpose.
        ShareDf.newInstance(title, description, targetUrl, imageUrl).show(activity.supportFragmentManager)
    }


    private fun openGiftRank(activity: FragmentActivity, index: Int) {
        // The index from the page is passed through unchecked as currentPosition.
        activity.startActivity(Intent(activity, UserGiftRankActivity::class.java).apply {
            putExtra("currentPosition", index)
        })
    }

    private fun openTopUp(activity: FragmentActivity) {
        ToastUtils.show("去充值页面")
        // Opens the web screen with parameters built from two zeros and the current
        // RoomConfig.roomId.
        WebActivity.start(
            activity,
            AppUtils.buildShareParams(0, 0, RoomConfig.roomId)
        )
    }


    private fun quitAppOnUi() {
        AppStatus.exitApp()
    }

    private fun openTeenPassword(activity: FragmentActivity) {
        // A null password and an empty one both count as absent and give type 0.
        activity.startActivity(Intent(activity, TeenPswActivity::class.java).apply {
            // 3 when a teen-mode password already exists, otherwise 0
            putExtra(
                "type",
                if (TeenModeManager.helper.getPassword()?.isNotEmpty() == true)
                    3
                else 0
            )
        })
    }

    private fun showBindPhoneSuccess() {
        ToastUtils.show("绑定手机成功")
        // Subscribers to PhoneEvent on the default bus learn that the phone binding changed.
        EventBus.getDefault().post(PhoneEvent())
    }

    @JavascriptInterface
    fun GoPerson(index: Int) {}

    @JavascriptInterface
    open fun close() {}

    @JavascriptInterface
    fun exit() {}

    @JavascriptInterface
    fun exitApp() {
        // Exit runs on the UI thread, and only while the activity still exists.
        activityRef.get()?.runOnUiThread { quitAppOnUi() }
    }

    @JavascriptInterface
    open fun getIdPhone(id: String, phone: String) {
        // Creates the realName1 holder when missing so the writes below never hit null; the id and
        // phone are stored even if the activity is gone, only the toast and event are then
        // skipped.
        MyInfo.get().realName1 = MyInfo.get().realName1 ?: MyInfo.get().RealName1Bean()
        MyInfo.get().realName1.phoneNum = phone
        MyInfo.get().realName1.realID = id
        activityRef.get()?.runOnUiThread { showBindPhoneSuccess() }
    }

    @JavascriptInterface
    open fun openTeen() {
        activityRef.get()?.let { activity ->
            activity.runOnUiThread {
                openTeenPassword(activity)
            }
        }
    }

    @JavascriptInterface
    fun goRecharge(first: Int, second: Int, third: Int) {}

    @JavascriptInterface
    fun goOtherWeb(url: String?, title: String?) {}

    @JavascriptInterface
    open fun goRankList(index: Int) {
        activityRef.get()?.let { activity -> activity.runOnUiThread { openGiftRank(activity, index) } }
    }

    @JavascriptInterface
    open fun myTopUp() {
        activityRef.get()?.let { activity -> activity.runOnUiThread { openTopUp(activity) } }
    }

    @JavascriptInterface
    fun intoApp() {
    }

    @JavascriptInterface
    fun share(title: String?, imageUrl: String?, description: String?, targetUrl: String?) {
        activityRef.get()?.let { activity ->
            activity.runOnUiThread {
                showShareDialog(
                    title, imageUrl, description, targetUrl,
                    activity
                )
            }
        }

    }
}
