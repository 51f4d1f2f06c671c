// Stand-in for Huawei HMS (not served by the registry): entry point of the game/app services.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

public final class JosApps {
    private JosApps() {
    }

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
