/*
 * JavaScript bridge whose methods a web page can call. It holds its Activity weakly and posts UI
 * work to it with runOnUiThread, since bridge methods are called off the UI thread; once the
 * Activity is gone, calls do nothing. bindMsg runs a chain of account checks, and only the first
 * unmet one acts. Missing phone info opens the bind-phone page, and a missing ID opens
 * RealNameActivity. A realPeople of "1" asks for confirmation, and a non-positive agreementID
 * shows a toast. Confirming that dialog calls the subclass's onRealNameConfirmed.
 */
package ui.webView

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AlertDialog
import com.renqiqu.live.R
import app.net.Logger
import app.net.ServerUrls
import store.MyInfo
import store.UserPreUtils
import ui.activity.RealNameActivity
import ui.activity.WebActivity
import ui.util.ToastUtils
import java.lang.ref.WeakReference

abstract class IncomeJsBridge(activity: Activity) {
    private val activityRef = WeakReference<Activity>(activity)
    private val logTag = "IncomeJs"

    private fun showToast(msg: String?) {
        ToastUtils.show(msg)
    }

    @JavascriptInterface
    open fun alertMsg(msg: String?) {
        Logger.info(logTag, "alertMsg :")
        val activity = activityRef.get()
        activity?.runOnUiThread {
            showToast(msg)
        }
    }

    @JavascriptInterface
    open fun bindMsg(type: Int) {
        val activity = activityRef.get()
        activity?.runOnUiThread {
            // Inside this lambda, this is still the bridge, so a confirmed dialog reaches
            // onRealNameConfirmed on this object.
            checkWithdrawConditions(activity, this)
        }
    }

    @JavascriptInterface
    open fun clickMyIncome(): String? {
        Logger.info(logTag, "clickMyIncome :")
        // Returns the stored key straight to the page's script.
        return UserPreUtils.getKey()
    }

    private fun checkWithdrawConditions(
        activity: Activity,
        bridge: IncomeJsBridge,
    ) {
        // 检查是否绑定手机
        MyInfo.get().realName1?.apply {
            if (phoneNum.isNullOrEmpty()) {
                startBindPhone(activity)
            } else if (realID.isNullOrEmpty()) {
                ToastUtils.show("取现需要实名认证哦")
                activity.startActivity(Intent(activity, RealNameActivity::class.java))
            } else if ("1" == realPeople) {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage("取现需要人证合一哦")
                builder.setPositiveButton(
                    "确定",
                    { dialogInterface, which ->
                        onConfirmDialog(
                            bridge,
                            dialogInterface,
                            which,
                        )
                    },
                )
                builder.setNegativeButton(
                    R.string.cancel,
                    { dialogInterface: DialogInterface, which: Int ->
                        onCancelDialog(
                            dialogInterface,
                            which,
                        )
                    },
                )
                builder.show()
            } else if (MyInfo.get().agreementID <= 0) {
                ToastUtils.show("取现需要签约哦！")
            }
        } ?: startBindPhone(activity)
    }

    private fun startBindPhone(activity: Activity) {
        ToastUtils.show("取现需要绑定手机哦！")
        WebActivity.start(
            activity,
            ServerUrls.getBindPhoneUrl(),
            "",
            "TeenMode"
        )
    }

    private fun onConfirmDialog(
        bridge: IncomeJsBridge,
        dialog: DialogInterface,
        which: Int,
    ) {
        // Dismisses the dialog, then hands control to the subclass.
        dialog.dismiss()
        bridge.onRealNameConfirmed()
    }

    private fun onCancelDialog(
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
    }

    // 确认人证合一后由子类处理
    abstract fun onRealNameConfirmed()
}
