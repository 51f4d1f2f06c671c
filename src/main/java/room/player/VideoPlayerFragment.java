/*
 * Plays one live stream URL into a cloud video view. play may be called before or after the view
 * exists: it records the URL, and playback starts there once initialized is set, or at the end of
 * initViews if a URL is already waiting. A repeat play with the same URL while the player reports
 * it is playing is ignored. close, invoked by the base class when the view is destroyed, stops
 * playback, destroys the render view and drops both the player and the loading listener; after
 * that pause, resume and startPlayback do nothing. PlayerObserver reads loadingCount and
 * loadingListener directly, which is why they are package-visible.
 */
package room.player;

import android.text.TextUtils;
import android.view.View;

import com.renqiqu.live.R;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.net.Logger;

/**
 * 视频展示界面
 */
public class VideoPlayerFragment extends PlayerBaseFragment {

    private V2TXLivePlayer player;
    private TXCloudVideoView videoView;
    private boolean pendingPause = false;
    private boolean pendingResume = false;
    private boolean initialized;
    private String playUrl;
    int loadingCount = 0;
    LoadingListener loadingListener;

    private void startPlayback() {
        Logger.log(tag, "startShow 开始播放 url：" + playUrl);
        if (player != null) {
            player.startPlay(playUrl);
        }
    }

    @Override
    public void close() {
        Logger.log(tag, "closeVideo");
        // Errors while stopping are logged and not thrown, so the view's destruction goes on.
        try {
            if (player != null) {
                player.stopPlay();
                videoView.onDestroy();
                this.player = null;
            }
            if (this.loadingListener != null) {
                this.loadingListener = null;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    public void pause() {
        Logger.log(tag, "暂停视频");
        if (player != null) {
            this.player.pauseVideo();
            this.player.pauseAudio();
            Logger.log(tag, "显示封面");
        }
    }

    public void resume() {
        Logger.log(tag, "恢复视频");
        if (player != null) {
            this.player.resumeVideo();
            this.player.resumeAudio();
        }
    }

    @Override
    protected void initViews(View view) {
        videoView = view.findViewById(R.id.video_tx_view);
        // The player is attached to the render view and given its observer before any start, so
        // loading events reach PlayerObserver from the first playback.
        player = new V2TXLivePlayerImpl(getActivity());
        player.setRenderView(videoView);
        player.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        player.setCacheParams(1f, 1f);
        player.setObserver(new PlayerObserver(this));
        videoView.setBackgroundResource(R.mipmap.default_video);

        // Marks the view as ready, so later play calls start at once instead of waiting for this
        // method.
        initialized = true;
        Logger.log(tag, "onViewCreated");
        if (!TextUtils.isEmpty(this.playUrl)) {
            this.startPlayback();
        }

    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void play(String playUrl) {
        Logger.log(tag, "startPlayer isInited：" + initialized);
        Logger.log(tag, "startPlayer playUrl1：" + playUrl);
        if (player != null && player.isPlaying() > 0 && playUrl.equals(this.playUrl)) {
            return;
        }
        this.playUrl = playUrl;
        if (initialized) {
            this.startPlayback();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_player;
    }

    public interface LoadingListener {
        void onLoadingTooLong();
    }

}
