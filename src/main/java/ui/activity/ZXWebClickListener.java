/*
 * Click handler on the scan screen that opens the PC scan-login page in WebActivity, titled with
 * the zxing_webtitle string.
 */
package ui.activity;

import android.view.View;

import com.renqiqu.live.R;

import app.net.ServerUrls;

/**
 * 二维码扫描
 */
class ZXWebClickListener implements View.OnClickListener {
    final ZXActivity activity;

    ZXWebClickListener(ZXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = ServerUrls.getPcScanLoginUrl();
        WebActivity.start(activity, url, activity.getString(R.string.zxing_webtitle), 0);
    }
}
