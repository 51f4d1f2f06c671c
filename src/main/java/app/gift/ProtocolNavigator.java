/*
 * Static helpers for the agreement screens. One opens WebActivity with a ServerUrls address under
 * the extra webUrl and a localized title under webTitle. The other consults PrivacyStore and shows
 * ProtocolDF only when no agreement has been recorded.
 */
package app.gift;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.renqiqu.live.R;

import app.prefs.PrivacyStore;

import app.net.ServerUrls;

import ui.activity.WebActivity;
import ui.dialog.ProtocolDF;

/**
 * 打开协议页面及检查协议同意状态。
 */
public class ProtocolNavigator {
    /**
     * 根据协议类型跳转对应 WebActivity。
     * type = 1: 用户协议，type = 2: 隐私协议。
     */
    public static void openProtocolPage(Context context, int type) {
        // Any type other than 1 or 2 starts nothing.
        if (type == 2) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("webUrl", ServerUrls.getPrivacyUrl());
            intent.putExtra("webTitle", context.getString(R.string.privacy_protocol));
            context.startActivity(intent);
        } else if (type == 1) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("webUrl", ServerUrls.getRegisterUrl());
            intent.putExtra("webTitle", context.getString(R.string.user_protocol));
            context.startActivity(intent);
        }
    }

    /**
     * 检查用户是否已同意协议，未同意则弹出 ProtocolDF。
     *
     * @param activity 用于显示 ProtocolDF 的 Activity
     */
    public static void showProtocolIfNeeded(FragmentActivity activity) {
        // Each call made before agreement is stored shows a new dialog.
        if (!PrivacyStore.isAgreed()) {
            new ProtocolDF().showDialog(activity.getSupportFragmentManager());
        }
    }
}
