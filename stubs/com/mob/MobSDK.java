// Stand-in for MobSDK (not served by the registry): takes the privacy consent; nothing here collects data, so it changes nothing.
package com.mob;

public final class MobSDK {
    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
