/*
 * Keeps process-wide teen-mode state (mode flag, password, loaded flag) in the companion object
 * and shows a teen-mode tip dialog at most once per day. requestTeenInfo fetches the server record
 * and passes it to handleTeenInfoResponse, which fills that state and then runs the caller's
 * callback. Other code reads the state back through isYoungMode, getPassword and
 * getTeenInfoLoaded.
 */
package ui.activity.teenager

import android.app.Dialog
import android.content.Context
import android.view.View
import com.renqiqu.live.R
import java.util.concurrent.atomic.AtomicBoolean
import app.net.Logger
import app.net.ServerUrls
import app.network.HttpHelper.getJsonOnMain
import org.json.JSONObject
import store.BasePreUtils
import ui.LoadingHelper
import ui.activity.WebActivity
import ui.util.DateUtils
import ui.util.DisplayUtils

class TeenModeManager {

    companion object TeenModeHelper {
        /**
         * Exposes the companion itself as a static field, so Java callers can write
         * TeenModeManager.helper.
         */
        @JvmField
        val helper = this

        var isYoungMode: Boolean
            get() = youngMode
            set(teenModel) {
                youngMode = teenModel
            }

        fun getPassword(): String? {
            return password
        }

        fun setPassword(password: String?) {
            this.password = password
        }

        fun getTeenInfoLoaded(): AtomicBoolean {
            return teenInfoLoaded
        }

        private fun handleTeenInfoResponse(callback: (() -> Unit)?, resp: JSONObject) {
            Logger.log("teen", "gggg1$resp")
            // Only code 1 counts as success. The loaded flag is set before parsing, and the
            // callback runs even if parsing throws; runCatching then keeps the previous mode and
            // password.
            if (resp.optInt("code") == 1) {
                getTeenInfoLoaded().set(true)
                runCatching {
                    val rows = resp.optJSONArray("data")
                    val row = rows.optJSONObject(0)
                    // Any nonzero IsYong turns the mode on: 1 gives true, 0 gives false.
                    isYoungMode = row.optInt("IsYong") != 0
                    setPassword(row.optString("Pwd"))
                }
                callback?.invoke()
            }
            Logger.log("teen", "gggg")
        }

        fun requestTeenInfo(callback: (() -> Unit)?) {
            if (LoadingHelper.isGuestMode())
                return
            // With cached data the callback runs at once. The request is still sent, and on a
            // code-1 reply the callback runs a second time with fresh values.
            if (teenInfoLoaded.get() && callback != null) {
                callback()
            }
            getJsonOnMain(ServerUrls.getYoungExistsUrl()).subscribe { resp: JSONObject ->
                handleTeenInfoResponse(callback, resp)
            }
        }

        fun showTeenDialog(context: Context): Dialog? {
            val currentTeenTime = BasePreUtils.getString("huankuai_config", "teen_time", "")
            val currentTime = DateUtils.formatNow("yyyy-MM-dd")
            // The stored date starts empty, so the first call shows the dialog. Today's date is
            // saved before showing, which limits the dialog to once per calendar day even if it is
            // closed at once. A null return means it was already shown today.
            if (currentTeenTime != currentTime) {
                Logger.log("teen", "$currentTeenTime  currentTime $currentTime")
                BasePreUtils.putString("huankuai_config", "teen_time", currentTime)
                val dialog = Dialog(context, R.style.Dialog_Full_Gray)
                dialog.setContentView(R.layout.dialog_teen_tip)
                dialog.window!!.attributes.width = DisplayUtils.dipToPxSystem(254f)
                dialog.requireViewById<View>(R.id.tv_teen_ignore).setOnClickListener { view: View ->
                    dismissDialog(dialog, view)
                }
                dialog.requireViewById<View>(R.id.tv_look).setOnClickListener { view: View ->
                    openTeenModeWeb(context, view)
                }
                dialog.show()
                return dialog
            }
            return null
        }

        private fun dismissDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        private fun openTeenModeWeb(context: Context, view: View) {
            WebActivity.start(context, ServerUrls.getYoungRuleUrl(), "青少年模式", "TeenMode")
        }

        private var youngMode = false
        private var password: String? = null
        private val teenInfoLoaded = AtomicBoolean()
    }
}
