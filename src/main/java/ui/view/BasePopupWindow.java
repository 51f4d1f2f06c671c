/*
 * Abstract base for popup windows. The constructor runs a fixed sequence: the subclass builds the
 * content view, the subclass wraps it in a PopupWindow, shared popup settings are applied, the
 * subclass fills in its layout, and finally the content is measured. The measured width and height
 * are then used by the two show methods to centre the popup horizontally over an anchor view. The
 * subclass hooks run from this constructor, which is before the subclass's own field initializers
 * have run.
 */
package ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.renqiqu.live.R;

import ui.util.DisplayUtils;

public abstract class BasePopupWindow {

    /**
     * Filled by measureContent at the end of construction. The show methods read it to place the
     * popup, so it reflects the content as it was then.
     */
    public int height;
    public int width;
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = createContentView();
        // The content view has to exist first because createPopupWindow receives it.
        popupWindow = createPopupWindow(contentView);
        setupPopup();
        initLayout();
        // Measuring runs last so that anything initLayout adds or changes is included in the
        // stored size.
        measureContent();
    }

    //需要重写的方法
    abstract void initLayout();

    //需要重写的方法
    abstract PopupWindow createPopupWindow(View contentView);

    //需要重写的方法
    abstract View createContentView();

    //测量内容
    private void measureContent() {
        // Passing UNSPECIFIED for both axes lets the content report its natural size, free of any
        // parent limit.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        height = contentView.getMeasuredHeight();
        width = contentView.getMeasuredWidth();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public View getContentView() {
        return popupWindow.getContentView();
    }

    public Context getContext() {
        return context;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setupPopup() {
        //编辑部分属性
        //设置进入退出动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // ColorDrawable(0) is a fully transparent colour.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//要为popwindow设置一个背景才有效
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Applies the settings above to the popup if it is already showing.
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showAboveView(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // x centres the popup on the anchor. For example, an anchor at x 100 with width 200 and a
        // popup width of 120 gives 100 + 100 - 60 = 140. y sets the popup's bottom edge 330dp,
        // converted to pixels, above the anchor's top.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + anchorView.getWidth() / 2 - width / 2, location[1] - height - DisplayUtils.dipToPx(context, 330.0F));
    }

    public void showJustAboveView(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Same horizontal centring as showAboveView, but the popup's bottom edge sits exactly at
        // the anchor's top.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + anchorView.getWidth() / 2 - width / 2, location[1] - height);
    }
}
