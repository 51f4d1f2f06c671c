// Stand-in for Tencent's live player SDK (not served by the registry): the player's constants and value types.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFill
    }

    public static class V2TXLivePlayerStatistics {
    }
}
