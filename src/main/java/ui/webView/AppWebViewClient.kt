/*
 * Web client that keeps AppWebView's progress bar and status text in step with page loading and
 * decides where links go. A page start hides the status text and shows the bar only when
 * showProgress is set; finishing or an error hides the bar. shouldOverrideUrlLoading routes links
 * and hands any url containing ".apk" to the system first.
 */
package ui.webView

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ui.util.InputUtils

open class AppWebViewClient(private val appWeb: AppWebView) : WebViewClient() {

    fun getAppWebView(): AppWebView {
        return this.appWeb
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        appWeb.progress.visibility = View.GONE
    }

    /**
     * 开始加载
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        appWeb.loadStatus.visibility = View.GONE
        InputUtils.setViewVisible(appWeb.progress, appWeb.showProgress)
    }

    /**
     * 加载错误
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        appWeb.progress.visibility = View.GONE
    }

    /**
     * 重写请求过程
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
        var result: Boolean? = null
        s?.let {
            val uri = Uri.parse(s)
            if(s.contains(".apk")){
                val installIntent = Intent(Intent.ACTION_VIEW, uri)
                val ctx = getAppWebView().context?:return super.shouldOverrideUrlLoading(view,s)
                ctx.startActivity(installIntent)
                return true
            }
            // Tel links are consumed with no action taken.
            if (it.contains("tel:")) {
                result = true
            } else if (it.startsWith("http://") || it.startsWith("https://")) {
                // Web links load in this same WebView.
                view!!.loadUrl(it)
                result = true
            } else {
                result = super.shouldOverrideUrlLoading(view,s)
            }
        }
        // A null url leaves result unset, so it falls back to default handling.
        return result ?: super.shouldOverrideUrlLoading(view,s)
    }
}
