/*
 * General in-app browser screen, configured entirely by intent extras that the start helpers
 * write. onCreate reads the extras and builds share info from a share query parameter when none
 * was passed. It then installs the page and chrome clients, adds a share button when sharing is
 * possible, registers JavaScript bridges by webType, and finally loads the page, posting postParam
 * when present. Navigation routed through handleUrl sends payment schemes to external apps and
 * reloads http pages with a Referer header.
 */
package ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.renqiqu.live.R;

import entity.WebShareInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.net.ServerUrls;
import app.net.Logger;
import app.net.EmptyUtils;

import store.MyInfo;
import store.UserPreUtils;

import ui.base.TitleActivity;
import ui.util.ToastUtils;
import ui.webView.AppWebView;
import ui.webView.AppWebChromeClient;
import ui.webView.WebJsInterface;

public class WebActivity extends TitleActivity {

    private String webUrl;
    String webTitle;
    WebShareInfo shareInfo;
    private String jsName;
    int webType;
    AppWebView appWebView;
    String postParam;
    private AppWebChromeClient chromeClient;
    /**
     * Sent as the Referer header on every http page loaded through handleUrl.
     */
    private String refererUrl = "https://merchant.example/";
    /**
     * Headers for the first load. The map is empty unless webType is 3, where initJsInterface
     * replaces it with one carrying the stored key.
     */
    private HashMap<String, String> headers = new HashMap<>();
    WeakReference<FragmentActivity> activityRef = new WeakReference<>(this);

    /**
     * 实现JS注入回调接口，可在回调方法中注册js 调用 java 的方法
     */
    private void initJsInterface() {
        WebJsInterface jsInterface = new WebJsInterface(this);
        // Type 1 registers only the myincome bridge and returns before the general bridge is
        // added.
        if (webType == 1) {
            appWebView.getWebView().addJavascriptInterface(new WebBridgeCallback(this, this), "myincome");
            int userLevel = MyInfo.get().getBaseLevel();
            // The title-bar records button appears only for base levels 21 through 28 or exactly
            // 36. For example, level 25 shows it, while level 30 returns early.
            if (userLevel < 21 || userLevel >= 29) {
                if (userLevel != 36) return;
            }
            titleBar.getRightTv().setText("提现记录");
            titleBar.getRightTv().setOnClickListener(v -> {
                appWebView.loadUrl2(ServerUrls.getProfitRecordsUrl());
            });
            return;
        }
        if (webType == 3) {
            headers = new HashMap<String, String>();
            headers.put("key", UserPreUtils.getKey());
            titleBar.getMainTv().setVisibility(View.GONE);
        }
        // Other types expose WebJsInterface under jsName, or under jsAndroid when no name was
        // given.
        appWebView.getWebView().addJavascriptInterface(jsInterface, TextUtils.isEmpty(jsName) ? "jsAndroid" : jsName);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) return;
        webUrl = intent.getStringExtra("webUrl");
        webTitle = intent.getStringExtra("webTitle");
        jsName = intent.getStringExtra("jsName");
        postParam = intent.getStringExtra("postParam");
        webType = intent.getIntExtra("webType", 0);
        shareInfo = (WebShareInfo) intent.getSerializableExtra("shareInfo");
    }

    private void buildShareInfo() {
        // Share info is built only when the URL carries a non-empty share query parameter. For
        // example, "...?share=1" creates WebShareInfo(url, title, "1").
        if (webUrl == null) return;
        Uri uri = Uri.parse(webUrl);
        String shareParam = uri.getQueryParameter("share");
        if (EmptyUtils.isNotEmpty(shareParam)) {
            shareInfo = new WebShareInfo(webUrl, webTitle, shareParam);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 1000 go to the chrome client's file-chooser handling.
        if (chromeClient != null && requestCode == 1000) {
            chromeClient.onFileChooserResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read first, because buildShareInfo and initJsInterface depend on webUrl,
        // shareInfo, webType and jsName.
        readIntentExtras();
        setContentView(R.layout.activity_web);
        if (shareInfo == null) {
            buildShareInfo();
        }
        appWebView = findViewById(R.id.web_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            appWebView.getWebView();
            // Remote debugging of web contents follows the app's debuggable flag.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        appWebView.getWebView().setWebViewClient(new WebPageViewClient(this, appWebView));
        chromeClient = new WebPageChromeClient(this, appWebView);
        appWebView.getWebView().setWebChromeClient(chromeClient);
        if (shareInfo != null) {
            titleBar.getRightIv().setImageResource(R.mipmap.ic_share);
            titleBar.getRightIv().setOnClickListener(new WebShareClickListener(this));
        }
        // Must run before loading, because it may replace headers for webType 3.
        initJsInterface();
        if (EmptyUtils.isEmpty(postParam)) {
            Logger.info(tag, "webUrl: " + webUrl);
            appWebView.loadUrlWithHeaders(webUrl, headers);
        } else {
            Logger.info(tag, "webUrl: " + webUrl);
            Logger.info(tag, "postParam: " + postParam);
            // A non-empty postParam switches to a POST of its bytes in the platform default
            // charset, without the custom headers.
            appWebView.postUrl2(webUrl, postParam.getBytes());
        }
    }

    @Override
    protected String getTitleText() {
        return EmptyUtils.isEmpty(webTitle) ? "" : webTitle;
    }

    /**
     * Package-level entry to the private handleUrl for other classes in this package.
     */
    static boolean callHandleUrl(WebActivity activity, String url) {
        return activity.handleUrl(url);
    }

    /**
     * Every overload leads into this six-argument form. The shorter forms pass an empty or given
     * title, webType 0 unless given, and null for the other extras.
     */
    public static void start(Context context, String webUrl, String webTitle, int webType,
                             String jsName, WebShareInfo info) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("webTitle", webTitle);
        intent.putExtra("webType", webType);
        intent.putExtra("shareInfo", info);
        intent.putExtra("jsName", jsName);
        context.startActivity(intent);
    }

    public static void start(Context context, String webUrl) {
        start(context, webUrl, (WebShareInfo) null);
    }

    public static void start(Context context, String webUrl, WebShareInfo info) {
        start(context, webUrl, "", 0, null, info);
    }

    public static void start(Context context, String webUrl, String webTitle, String jsName) {
        start(context, webUrl, webTitle, 0, jsName, null);
    }

    public static void start(Context context, String webUrl, String webTitle, int webType) {
        start(context, webUrl, webTitle, webType, null, null);
    }

    /**
     * Payment form that loads the pay URL with webType 4 and posts content as the body. No share
     * info or jsName is passed.
     */
    public static void startPost(Context context, String webTitle, String content) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webUrl", ServerUrls.getPayUrl());
        intent.putExtra("webTitle", webTitle);
        intent.putExtra("webType", 4);
        intent.putExtra("postParam", content);
        context.startActivity(intent);
    }

    /**
     * Shows the cancellation toast and opens LoginActivity; this screen is not finished here.
     */
    final void onCancelationSuccess() {
        ToastUtils.show(getString(R.string.cancelation_success));
        final Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private boolean handleUrl(String url) {
        // Every path returns true. tel: links are consumed without any action.
        if (url.contains("tel:")) {
            return true;
        }
        Logger.debug("dev__pay URL", url);
        // Alipay schemes open an external app, and a failure to start it is ignored.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            }
            return true;
        } else if (url.startsWith("weixin://wap/pay?")) {
            // If no app can handle the WeChat pay link, a toast is shown and this screen closes.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Toast.makeText(this, "没有安装微信，无法进行支付", Toast.LENGTH_SHORT).show();
                finish();
            }
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // http and https pages are reloaded in this WebView with the Referer header added.
            // Other schemes fall through without loading.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", refererUrl);
            appWebView.getWebView().loadUrl(url, extraHeaders);
            return true;
        }
        return true;
    }
}
