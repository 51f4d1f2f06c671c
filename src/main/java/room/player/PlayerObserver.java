/*
 * Forwards player events to its VideoPlayerFragment; only loading events are acted on, by counting
 * them in the fragment and reporting a stall through the fragment's LoadingListener.
 */
package room.player;

import android.os.Bundle;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

class PlayerObserver extends V2TXLivePlayerObserver {

    final VideoPlayerFragment fragment;

    PlayerObserver(VideoPlayerFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
        super.onStatisticsUpdate(player, statistics);
    }

    @Override
    public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
        super.onVideoLoading(player, extraInfo);
        if (fragment.loadingListener != null) {
            // The count is cumulative and advances only while a listener is set; the fifth event
            // makes it 5, which exceeds 4, so it resets to 0 and onLoadingTooLong fires, and the
            // same happens on every fifth event after that.
            fragment.loadingCount++;
            if (fragment.loadingCount > 4) {
                fragment.loadingCount = 0;
                fragment.loadingListener.onLoadingTooLong();
            }
        }
    }
}
