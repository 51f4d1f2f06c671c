/*
 * Builds a reusable confirm dialog: the create factories pack title, body and button labels into
 * the arguments, readArguments copies them into fields and fixes a centered 280 dp width, and
 * initViews reveals only the parts whose text is non-null before wiring both buttons. Each click
 * dismisses the dialog first, then forwards to listener, a plain field set separately by the
 * caller.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.renqiqu.live.R
import ui.util.DisplayUtils

open class CommonDialogDf : BaseDialogFragment() {
    private var title: String? = null

    private var content: String = ""

    var cancelText: String? = null

    var okText: String? = null

    var listener: DialogCallback? = null

    override fun getLayoutId(): Int = R.layout.df_common_dialog


    override fun readArguments() {
        super.readArguments()
        arguments?.let {
            // getString with a default returns the current field value when the key is absent or
            // maps to null, so a null okText from create leaves okText null and its button is
            // never made visible.
            content = it.getString("content", content)
            title = it.getString("title")
            okText = it.getString("okText", okText)
            cancelText = it.getString("cancelText", cancelText)
        }
        // These two values do not depend on the arguments: the dialog is always centered and its
        // width is 280 dp converted to pixels.
        dialogGravity = Gravity.CENTER
        dialogWidth = DisplayUtils.dipToPxSystem(280F)
    }

    override fun initViews(view: View) {
        //初始化配置
        if (title != null) {
            requireView().findViewById<TextView>(R.id.dialog_title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.dialog_title).text = title
        }
        if (cancelText != null) {
            requireView().findViewById<TextView>(R.id.dialog_cancel).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.dialog_cancel).text = cancelText
        }
        if (okText != null) {
            requireView().findViewById<TextView>(R.id.dialog_ok).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.dialog_ok).text = okText
        }
        requireView().findViewById<TextView>(R.id.dialog_content).text = content
        requireView().findViewById<TextView>(R.id.dialog_ok).text = okText
        requireView().findViewById<TextView>(R.id.dialog_cancel)
            .setOnClickListener { this.onCancelClick(this, it) }

        requireView().findViewById<TextView>(R.id.dialog_ok)
            .setOnClickListener { this.onOkClick(this, it) }
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        // This runs after super.onStart, when the dialog window exists, and lowers the background
        // dim to 0.1.
        if (null != dialog) {
            val window = dialog.window
            if (null != window) {
                val lp = window.attributes
                if (null != lp) {
                    lp.dimAmount = 0.1F
                    this.dialog!!.window!!.setAttributes(lp)
                }
            }
        }
    }

    //点击取消的回调
    private fun onCancelClick(df: CommonDialogDf, v: View) {
        // Dismissal happens before the callback; with no listener a click only closes the dialog.
        df.dismiss()
        listener?.onCancel()
    }

    //点击确认的回调
    private fun onOkClick(df: CommonDialogDf, v: View) {
        df.dismiss()
        listener?.onConfirm()
    }

    companion object {
        @JvmStatic
        fun create(
            title: String? = null,
            content: String,
            okText: String? = "确认",
            cancelText: String? = "取消"
        ): CommonDialogDf {
            // Null title, okText or cancelText are still stored under their keys, and
            // readArguments then treats them as missing.
            val arg = Bundle()
            val fragment = CommonDialogDf()
            arg.putString("content", content)
            arg.putString("title", title)
            arg.putString("okText", okText)
            arg.putString("cancelText", cancelText)

            fragment.arguments = arg
            return fragment
        }

        /**
         * This is the content-only shortcut, with no title and the same default button labels as
         * the full factory.
         */
        @JvmStatic
        fun create(content: String): CommonDialogDf =
            create(content = content, title = null, okText = "确认", cancelText = "取消")
    }
}
