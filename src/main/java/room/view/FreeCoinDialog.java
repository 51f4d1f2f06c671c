/*
 * Shows a web page in a dialog and adds a JavaScript bridge named "android" before loading it. The
 * page URL arrives through the fragment arguments. initViews reads it and appends the user id, the
 * seconds spent since entering the room and an MD5 of those values, then loads it. Views are bound
 * through ButterKnife and released in onDestroyView after the web view is torn down.
 */
package room.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renqiqu.live.R;

import java.util.Locale;
import java.util.Objects;

import app.net.CryptoUtil;
import app.net.Logger;
import app.net.ServerUrls;
import store.RoomConfig;
import store.UserPreUtils;

import ui.base.BaseDialogFragment;
import ui.webView.AppWebView;

public class FreeCoinDialog extends BaseDialogFragment {

    String url;
    private final String appTag = "app.sample.example";//参与签名的标记

    AppWebView web;
    Unbinder unbinder;

    /**
     * The system needs this constructor to recreate the fragment; the URL then comes back from the
     * saved arguments.
     */
    public FreeCoinDialog() {
    }

    public FreeCoinDialog(String url){
        // Kept in the arguments, so a dialog that the system recreates has it too.
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    /**
     * Appends to the url field in place, so it must run once per fresh read from the arguments. A
     * URL without "?" gets "?" and one with a query gets "&". After a stay of 95,400 ms it gets
     * idx, time=95 and requstMd5, which is the MD5 of "userId|appTag|95".
     */
    private void buildUrl() {
        if(!url.contains("?")){
            url+="?";
        }else{
            url+="&";
        }
        int stayTime = (int) ((System.currentTimeMillis() - RoomConfig.enterRoomTime) / 1000);//停留时长
        String params = String.format(Locale.getDefault(),"%s|%s|%d",UserPreUtils.getUserId(),appTag,stayTime);
        String requstMd5 = CryptoUtil.md5(params);
        url = String.format(Locale.getDefault(),"%sidx=%s&time=%d&requstMd5=%s",url,UserPreUtils.getUserId(),stayTime,requstMd5);//%s&time=停留时长&requstMd5=请求md5
        url = ServerUrls.appendPkParams(url);
        Logger.print("url:" + url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_free_coin;
    }

    @Override
    protected void initViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        height = -1;
        gravity = Gravity.CENTER;
        web.getWebView().addJavascriptInterface(new FreeCoinJsBridge(this, getActivity()), "android");
        web.setBackgroundColor(0);
        web.setShowProgress(false);
        url = requireArguments().getString("url");
        buildUrl();
        Logger.debug(tag, "url = " + url);
        web.loadUrl2(url);
    }

    void close() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is torn down before unbind, because unbind sets the web field to null.
        web.destroyWebView();
        unbinder.unbind();
    }


    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(getDialog()).setOnKeyListener(new FreeCoinKeyListener(this));
    }

}
