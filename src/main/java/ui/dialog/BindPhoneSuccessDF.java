package ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.renqiqu.live.R;

import common.display.dip;

import event.MainEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号成功Dialog
 *
 */
public class BindPhoneSuccessDF extends BaseDialogFragment {
    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.close).setOnClickListener(v -> xa());

        // Posts event 301, presumably for the bound phone, as soon as the view is built; receivers
        // are elsewhere.
        EventBus.getDefault().b(new MainEvent(301));
    }

    @Override
    public void ha() {
        super.ha();
        // Runs after the base sizing and therefore overrides its gravity and size with 270dp
        // centered.
        setWindowSize(Gravity.CENTER, dip.toPx(270), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_phone_success;
    }
}
