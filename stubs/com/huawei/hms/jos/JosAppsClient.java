// Stand-in for Huawei HMS (not served by the registry): the app services client; there is no HMS core to initialise.
package com.huawei.hms.jos;

public class JosAppsClient {
    JosAppsClient() {
    }

    public void init() {
    }
}
