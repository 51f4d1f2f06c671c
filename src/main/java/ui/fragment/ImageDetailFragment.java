/*
 * A full-screen dialog that shows one image, scaled to fit the screen without changing its aspect
 * ratio. The URL and the image's pixel size come in through the newInstance arguments. A tap
 * dismisses the dialog, and a long press opens a bottom popup whose entries save the image
 * (SaveImageClickListener) or close the popup (CancelImageClickListener). The popup is built on
 * the first long press and reused afterwards.
 */
package ui.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renqiqu.live.R;

import ui.util.DisplayUtils;

import ui.base.BaseDialogFragment;
import ui.util.ImageLoadUtils;

public class ImageDetailFragment extends BaseDialogFragment {

    /**
     * Static and overwritten on each creation, so it holds the application context of the latest instance.
     */
    private static Context appContext;
    private ConstraintLayout container;
    private SimpleDraweeView imageView;

    public static ImageDetailFragment newInstance(String url, int width, int height) {
        ImageDetailFragment zoomImageFragment = new ImageDetailFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("width", width);
        args.putInt("height", height);

        zoomImageFragment.setArguments(args);
        return zoomImageFragment;
    }

    /**
     * Package-private so that SaveImageClickListener can read the URL to save.
     */
    String imageUrl;
    private int width2;
    private int height2;
    /**
     * Null until the first long press; both click listeners use it to dismiss the popup.
     */
    PopupWindow popupWindow;

    private void initPopupWindow() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width popup as tall as its
        // content.
        popupWindow = new PopupWindow(-1, -2);
        View convertView = View.inflate(getActivity(), R.layout.pop_message_operation, null);
        TextView allReadTextView = convertView.findViewById(R.id.tv_allread);
        TextView deleteAllTextView = convertView.findViewById(R.id.tv_delall);
        TextView cancelTextView = convertView.findViewById(R.id.tv_cancle);
        // The popup reuses the pop_message_operation layout: the first entry is hidden and the
        // second is relabelled as the save action.
        allReadTextView.setVisibility(View.GONE);
        deleteAllTextView.setText("保存图片");
        // 保存图片按钮的事件
        deleteAllTextView.setOnClickListener(new SaveImageClickListener(this));

        // 取消按钮的事件
        cancelTextView.setOnClickListener(new CancelImageClickListener(this));

        popupWindow.setContentView(convertView);
        // A background drawable together with focusable lets the popup close on a touch outside it
        // or on the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        // Without arguments, both fallbacks use the screen width, which gives a square box.
        width2 = getArguments() != null ? getArguments().getInt("width") : DisplayUtils.getScreenWidth(getActivity());
        height2 = getArguments() != null ? getArguments().getInt("height") : DisplayUtils.getScreenWidth(getActivity());
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_detail;
    }

    @Override
    protected void initViews(View view) {

        container = view.findViewById(R.id.bg);
        imageView = view.findViewById(R.id.iv_content);


        // A tap anywhere closes the dialog; a long press opens the popup and returns true, so the
        // event is marked consumed.
        container.setOnClickListener(v -> dismiss());
        container.setOnLongClickListener(v -> {
            showPopup(v);
            return true;
        });


        // The scale is the smaller of the two screen-to-image ratios, so the whole image fits.
        // Example: for a 1080x1920 screen and a 540x540 image, rx = 2 and ry ≈ 3.56, so scale = 2
        // and the view becomes 1080x1080.
        float rx = (float) DisplayUtils.getScreenWidth(getActivity()) / width2;
        float ry = (float) DisplayUtils.getScreenHeight(getActivity()) / height2;
        float scale;

        if (rx < ry) {
            scale = rx;
        } else {
            scale = ry;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        params.width = (int) (scale * width2);
        params.height = (int) (scale * height2);
        imageView.setLayoutParams(params);
        ImageLoadUtils.loadUrlImage(imageView, imageUrl);
    }

    /**
     * 弹出操作用的popUpWindow，用户点击保存
     * 或者取消都触发相关事件
     *
     * @param view2 弹窗依附的视图
     */
    public void showPopup(View view2) {
        if (popupWindow == null) {
            initPopupWindow();
        }
        // Dismissing first lets a repeated long press reopen the popup instead of showing a window
        // that is already up.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // 80 is Gravity.BOTTOM, so the popup sits at the bottom of the window that holds view2.
        popupWindow.showAtLocation(view2, 80, 0, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart() and stretches the dialog window to the whole screen, so
        // taps anywhere reach the container.
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(windowParams);
    }
}
