/*
 * Frame that hosts a WebView beneath an inflated overlay holding a progress bar and a load status
 * text. It hands itself to AppWebViewClient and AppWebChromeClient so they can drive those views.
 * Each load method records originUrl before loading, and goBack2 uses it to stop back navigation
 * at the starting page. The WebView runs with JavaScript and DOM storage on, and it is torn down
 * when the view leaves the window unless needAutoDestory is cleared.
 */
package ui.webView

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.renqiqu.live.R

class AppWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var originUrl: String? = null
    var showProgress: Boolean = true
    /**
     * When false, the owner must call destroyWebView itself.
     */
    var needAutoDestory = true
    private val webViewLazy =
        lazy(LazyThreadSafetyMode.NONE) { WebView(context) }
    val webView: WebView by webViewLazy
    val loadStatus: TextView get() = findViewById(R.id.load_statu)
    val progress: ProgressBar get() = findViewById<LinearProgressIndicator>(R.id.web_loading)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_webview, this)
        initWebView()
    }


    private fun initWebView() {
        // Index 0 puts the WebView under the inflated progress and status views, and -1, -1 make
        // it fill the frame.
        addView(webView, 0, LayoutParams(-1, -1))
        webView.setBackgroundColor(0) // 设置背景色

        val settings = webView.settings
        settings.javaScriptEnabled = true
        //取消缩放按钮
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        //将图片调整到适合webview的大小
        settings.useWideViewPort = true
        // 缩放至屏幕的大小
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        webView.webViewClient = AppWebViewClient(this)
        webView.webChromeClient = AppWebChromeClient(this)
    }

    fun loadUrl2(url: String) {
        originUrl = url
        webView.loadUrl(url)
    }

    fun goBack2(): Boolean { 
        return if (webView.url?.startsWith(originUrl.toString()) == true) {
            false
        } else if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (needAutoDestory) {
            destroyWebView()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Colours the WebView rather than the frame itself.
     */
    override fun setBackgroundColor(color: Int) {
        webView.setBackgroundColor(color)
    }

    fun postUrl2(url: String, postData: ByteArray) {
        originUrl = url
        webView.postUrl(url, postData)
    }

    fun destroyWebView(){
        webView.settings.javaScriptEnabled = false
        // 停止加载并清除资源
        webView.stopLoading()
        webView.clearHistory()
        webView.destroy()
        // 释放其他资源
        removeAllViews()
    }

    fun loadUrlWithHeaders(
        url: String,
        extraHeaders: Map<String, String>,
    ) {
        originUrl = url
        webView.loadUrl(url, extraHeaders)
    }
}
