/*
 * Chrome client for AppWebView that mirrors page progress on the view's bar and answers web file
 * inputs with an image chooser. A file request first stores the page's callback and then hands a
 * chooser intent to launchChooser. A subclass must override that hook to start the intent and
 * later pass the outcome to onFileChooserResult, which completes the stored callback.
 */
package ui.webView

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.net.Logger
import ui.util.InputUtils

open class AppWebChromeClient(private val appWebView: AppWebView) : WebChromeClient() {

    private var fileCallback: ValueCallback<Array<Uri>>? = null

    /**
     * This hook is empty here, so without an override no chooser appears and the stored callback
     * is never answered.
     */
    open fun launchChooser(chooserIntent: Intent, requestCode: Int) {
    }

    open fun onFileChooserResult(resultCode: Int, intent: Intent?) {
        val fileCallBack = fileCallback
        if (fileCallBack != null) {
            // A cancelled pick or a missing intent yields null, which is then sent as an empty
            // array so the page sees no file.
            val result = if (intent == null || resultCode != Activity.RESULT_OK) null else intent?.data
            Logger.info("onActivityResult", "$result")
            if (result != null) {
                fileCallBack.onReceiveValue(Array(1) { result })
            } else {
                fileCallBack.onReceiveValue(arrayOf())
            }
        }
    }

    /**
     * 更新进度
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (appWebView.showProgress) {
            InputUtils.setViewVisible(appWebView.progress, true)
            appWebView.progress.progress = newProgress
            // Above 95 (for example at 96), both the bar and the load status text are hidden.
            if (newProgress > 95) {
                appWebView.progress.visibility = View.GONE
                appWebView.loadStatus.visibility = View.GONE
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }

    /**
     * 扩展浏览器上传文件
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        Logger.info("openFileChooser", "$fileChooserParams ")
        fileCallback = filePathCallback
        //调用系统的文件管理器,选择文件
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*" //设置类型为图片
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
        launchChooser(chooserIntent, 1000)
        // Returning true tells the WebView that the app will answer filePathCallback itself.
        return true
    }

    companion object
}
