// Stand-in for Huawei HMS (not served by the registry): the update client; no update is ever offered, so no dialog is shown.
package com.huawei.hms.jos;

import android.content.Context;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

public class AppUpdateClient {
    AppUpdateClient() {
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    }
}
