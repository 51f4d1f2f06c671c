package happy.dialog;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.renqiqu.live.R;

import ui.dialog.BaseDialogFragment;
import ui.dialog.DialogConfig;
import ui.webView.AppWebView;
import ui.webView.WebJsInterface;

/**
 * Dialog showing a web page (size, place, layout, url and JS bridge name from a DialogConfig);
 * the page's close() call dismisses it.
 */
public class CommonWebDf extends BaseDialogFragment {
    private DialogConfig config;

    public static CommonWebDf showDialog(DialogConfig config) {
        CommonWebDf dialog = new CommonWebDf();
        // Kept in the arguments, so a dialog that the system recreates has it too.
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        config = (DialogConfig) requireArguments().getSerializable("config");
        dialogGravity = config.gravity;
        dialogWidth = config.width;
        dialogHeight = config.height;
    }

    @Override
    public int getLayoutId() {
        return config.layoutId;
    }

    @Override
    protected void initViews(View view) {
        AppWebView web = view.findViewById(R.id.web);
        web.getWebView().addJavascriptInterface(new WebJsInterface(requireActivity()) {
            @JavascriptInterface
            @Override
            public void close() {
                requireActivity().runOnUiThread(CommonWebDf.this::dismissAllowingStateLoss);
            }
        }, config.bridgeName);
        web.loadUrl2(config.url);
    }
}
