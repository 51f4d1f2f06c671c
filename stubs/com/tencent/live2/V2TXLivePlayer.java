// Stand-in for Tencent's live player SDK (not served by the registry): the live stream player.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    void setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int setCacheParams(float minTime, float maxTime);

    int startPlay(String url);

    int stopPlay();

    /** 1 while playing, 0 otherwise. */
    int isPlaying();

    int pauseVideo();

    int pauseAudio();

    int resumeVideo();

    int resumeAudio();
}
