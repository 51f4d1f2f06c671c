/*
 * Builds a small popup holding a single padded text on a dark translucent background, using the
 * hooks of BasePopupWindow. createContentView makes the text, createPopupWindow wraps it at its
 * own size, and initLayout attaches a ClickForwarder to it. show and showUpCenter each choose one
 * of the base class's two placements above the anchor.
 */
package ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import ui.util.DisplayUtils;

/**
 * Popup with one delete entry shown over a long-pressed message.
 */
public class BottomPanel extends BasePopupWindow {
    public interface MenuClickListener {
        void onClicked();
    }

    /**
     * Package-visible and possibly null; it is left unset until setOnMenuClickListener is called.
     */
    MenuClickListener listener;

    public BottomPanel(Context context) {
        super(context);
    }

    public void setOnMenuClickListener(MenuClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showJustAboveView(anchor);
    }

    public void showUpCenter(View anchor) {
        showAboveView(anchor);
    }

    @Override
    void initLayout() {
        // Taps anywhere on the content go to a ClickForwarder built with this panel.
        getContentView().setOnClickListener(new ClickForwarder(this));
    }

    @Override
    PopupWindow createPopupWindow(View contentView) {
        // Both sizes wrap content, so the popup is as big as the padded text.
        return new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    View createContentView() {
        TextView view = new TextView(getContext());
        // Padding is 10dp top and bottom and 20dp at the sides, converted to pixels for the screen
        // density.
        int pad = DisplayUtils.dipToPx(getContext(), 10);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setBackgroundColor(Color.parseColor("#CC000000"));
        view.setTextColor(Color.WHITE);
        view.setText("删除");
        return view;
    }
}
