/*
 * Main-thread task that replaces the shared toast held in ToastUtils.toast with a centred
 * custom-layout toast showing the given text. ToastUtils posts it through a main-looper handler.
 * Cancelling and assigning that static field here keeps at most one toast tracked at a time.
 */
package ui.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renqiqu.live.R;

import ui.global.AppStatus;

/**
 * description: 自定义Toast
 */
final class ToastRunnable implements Runnable {
    final String text;
    final boolean shortDuration;

    ToastRunnable(String text, boolean shortDuration) {
        this.text = text;
        this.shortDuration = shortDuration;
    }

    @Override
    public void run() {
        // 先取消上次的消息
        ToastUtils.cancelToast();
        // Each run creates a new Toast and stores it in the shared field, so a later cancelToast
        // call reaches this one.
        ToastUtils.toast = new Toast(AppStatus.instance);
        View view = LayoutInflater.from(AppStatus.instance).inflate(R.layout.toast_xml, null);
        TextView tv = view.findViewById(R.id.toast_txt);
        tv.setText(text);
        ToastUtils.toast.setGravity(Gravity.CENTER, 0, 0);
        // The flag selects only between the two platform lengths, LENGTH_SHORT and LENGTH_LONG.
        ToastUtils.toast.setDuration(shortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        ToastUtils.toast.setView(view);
        ToastUtils.toast.show();
    }

}
