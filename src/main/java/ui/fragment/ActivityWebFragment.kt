/*
 * Hosts an AppWebView showing the activity page from ServerUrls and routes every link tap through
 * the inner ActivityWebViewClient. The client swallows a link, hands it to another app with
 * ACTION_VIEW, or opens it in WebActivity.
 */
package ui.fragment

import app.net.ServerUrls
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView

import com.renqiqu.live.R

import entity.WebShareInfo

import app.net.CryptoUtil

import ui.base.BaseFragment
import ui.activity.WebActivity
import ui.webView.AppWebView
import ui.webView.AppWebViewClient

class ActivityWebFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_activity
    }

    override fun initViews(view: View?) {
        // Looks the web view up through this.view rather than the parameter, so the fragment's
        // view must already exist.
        val mAppWeb = this.view!!.findViewById<AppWebView>(R.id.appweb)
        mAppWeb.webView.webViewClient = ActivityWebViewClient()
        mAppWeb.showProgress = false
        val url = ServerUrls.getActivityUrl()
        mAppWeb.loadUrl2(url)
    }

    inner class ActivityWebViewClient :
        AppWebViewClient(this@ActivityWebFragment.view!!.findViewById<AppWebView>(R.id.appweb)) {
        /**
         * The checks run in order, so a URL containing both "tel:" and ".apk" is swallowed by the
         * first. Every branch returns true, so the web view itself never loads a tapped link.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A null URL falls back to the parent client's handling.
            if (url == null) return super.shouldOverrideUrlLoading(view, null as String?)
            val uri = Uri.parse(url)
            if (url.contains("tel:")) {
                return true
            } else if (url.contains(".apk")) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
                return true
            } else if (url.contains("game")) {
                val type = uri.getQueryParameter("type")
                if (type == "game") {
                    val itGame = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(itGame)
                } else if (type == "2dxgame") {
                    val itG = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(itG)
                }
                return true
            } else if (url.contains("title")) {
                val title = uri.getQueryParameter("title")
                if (title != null) {
                    val webShareInfo = WebShareInfo()
                    webShareInfo.shareContent = CryptoUtil.unescapeUnicode(title)
                    webShareInfo.shareUrl = CryptoUtil.unescapeUnicode(url)
                    webShareInfo.shareTitle = resources.getString(R.string.app_name)

                }
            }
            WebActivity.start(context, url, "活动", 0)
            return true
        }

    }
}
