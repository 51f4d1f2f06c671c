// Stand-in for Tencent's live player SDK (not served by the registry): decodes nothing; tracks the play state and reports it to the observer.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private static final int ERROR_INVALID_PARAMETER = -2;
    private V2TXLivePlayerObserver observer;
    private String url;
    private boolean playing;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        return 0;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        return 0;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        return 0;
    }

    /** An empty URL reports an error; any other URL reports loading, then playing (first play of that URL). */
    @Override
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            if (observer != null) observer.onError(this, ERROR_INVALID_PARAMETER, "empty url", new Bundle());
            return ERROR_INVALID_PARAMETER;
        }
        boolean firstPlay = !url.equals(this.url);
        this.url = url;
        playing = true;
        if (observer != null) {
            observer.onVideoLoading(this, new Bundle());
            observer.onVideoPlaying(this, firstPlay, new Bundle());
        }
        return 0;
    }

    @Override
    public int stopPlay() {
        playing = false;
        url = null;
        return 0;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseVideo() {
        return 0;
    }

    @Override
    public int pauseAudio() {
        return 0;
    }

    @Override
    public int resumeVideo() {
        return 0;
    }

    @Override
    public int resumeAudio() {
        return 0;
    }
}
