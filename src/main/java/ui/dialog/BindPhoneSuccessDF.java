/*
 * Centred 270dp dialog shown after a phone bind succeeds; building its views posts MainEvent(301),
 * and the close button dismisses it.
 */
package ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.renqiqu.live.R;

import ui.util.DisplayUtils;

import event.MainEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号成功Dialog
 *
 */
public class BindPhoneSuccessDF extends BaseDialogFragment {
    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());

        EventBus.getDefault().post(new MainEvent(301));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the base onStart has applied the default size, so these values replace it.
        setWindowSize(Gravity.CENTER, DisplayUtils.dipToPxSystem(270), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_phone_success;
    }
}
