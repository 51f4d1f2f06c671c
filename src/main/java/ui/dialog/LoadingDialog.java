/*
 * Builds a centered loading dialog from a layout resource, and lets callers switch it between a
 * small fixed-size square and a window that wraps a visible message. Every instance comes from
 * createDialog, which applies the LoadDialog style, sets the content layout and centers the
 * window. newLoadingDialog and newLoadingDialogWithLayout both end there with cancelable set to
 * true.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renqiqu.live.R;

import ui.util.DisplayUtils;

public class LoadingDialog extends Dialog {


    /**
     * Private, so instances come only from createDialog, which sets the content and gravity right
     * after construction.
     */
    private LoadingDialog(Context context, int theme, boolean cancelable) {
        super(context, theme);
        setDismissible(cancelable);
    }


    public static LoadingDialog newLoadingDialog(Context context) {
        return newLoadingDialogWithLayout(context, R.layout.dialog_loading);
    }

    /**
     * 设置window尺寸
     *
     * @param wrap 是否包含
     */
    public LoadingDialog setWrapContent(boolean wrap) {
        // A custom layout may lack loading_msg, so a missing view is skipped instead of failing.
        TextView msg = findViewById(R.id.loading_msg);
        if (msg != null) {
            msg.setVisibility(wrap ? View.VISIBLE : View.GONE);
        }
        int len;
        if (wrap) {
            len = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().getAttributes().height = len;
            getWindow().getAttributes().width = len;
        } else {
            // Without a message, both sides of the window get the value DisplayUtils.dipToPxSystem
            // returns for 60.
            len = DisplayUtils.dipToPxSystem(60.0F);
            getWindow().getAttributes().height = len;
            getWindow().getAttributes().width = len;
        }
        return this;
    }


    public static LoadingDialog newLoadingDialogWithLayout(Context context, int layoutId) {
        return createDialog(context, layoutId, true);
    }

    public static LoadingDialog createDialog(Context context, int layoutId, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.LoadDialog, cancelable);
        dialog.setContentView(layoutId);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    /**
     * 设置Dialog是否可以取消显示
     *
     * @param cancelable 是否可以取消显示
     */
    public void setDismissible(boolean cancelable) {
        // One flag drives both outside-touch and back-key cancelling, so the dialog is either
        // fully dismissible or not at all.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
    }
}
