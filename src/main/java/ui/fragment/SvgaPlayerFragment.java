/*
 * Plays an SVGA effect from an SVGInfo. setSvgInfo or initViews calls loadSvga, which starts audio
 * preparation and downloads both avatars; the avatar callback then parses the animation URL, and
 * SvgaCallback shows the drawable. Sound needs two flags: audioReady, set when the MediaPlayer is
 * prepared, and playAudioOnReady, set once the animation starts, and whichever comes last starts
 * playback. When the animation finishes or parsing fails, resetState releases the audio and
 * notifies the listener.
 */
package ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.renqiqu.live.R;

import entity.SVGInfo;

import java.net.URL;

import app.ui.animation.AvatarLoader;
import app.ui.animation.AvatarMarker;

import ui.base.BaseFragment;

import app.net.EmptyUtils;

public class SvgaPlayerFragment extends BaseFragment implements AvatarMarker, SVGACallback, MediaPlayer.OnPreparedListener {

    SVGAImageView svgImageView;
    SVGInfo svgInfo;

    /**
     * Makes onLoadStart fire once per load cycle; resetState and clearSvga clear it.
     */
    private boolean svgaLoaded;
    private SVGAParser svgaParser;
    private AvatarLoader avatarLoader = new AvatarLoader();
    private SvgaListener listener;
    /**
     * Set in initViews; the avatar callback checks it so parsing only runs once svgImageView
     * exists.
     */
    private boolean viewCreated;
    MediaPlayer mediaPlayer;
    boolean audioReady;
    boolean playAudioOnReady;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svgplayer;
    }

    @Override
    protected void initViews(View view) {
        svgImageView = view.findViewById(R.id.svg_iv);
        svgImageView.setCallback(this);
        viewCreated = true;
        loadSvga();
    }

    /**
     * 设置特效信息
     */
    public void setSvgInfo(SVGInfo info) {
        // Null is ignored, so any current effect keeps its info.
        if (info == null) return;
        this.svgInfo = info;
        loadSvga();
    }

    /**
     * 设置事件监听
     */
    public void setListener(SvgaListener listener) {
        this.listener = listener;
    }

    /**
     * 设置svg加载状态
     */
    private void markLoaded() {
        if (!svgaLoaded) {
            svgaLoaded = true;
        }
    }

    /**
     * 加载特效动画
     */
    private void loadSvga() {
        if (getActivity() == null) return;
        if (EmptyUtils.isEmpty(svgInfo)) return;
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
        //通知：开始准备加载动画
        if (listener != null) {
            // Because of the flag, a second setSvgInfo before the animation resets does not fire
            // onLoadStart again.
            if (!svgaLoaded) {
                listener.onLoadStart();
            }
        }
        markLoaded();
        synchronized (this) {
            if (svgInfo == null) return;
            //特效音频
            playAudio(svgInfo.getSvgaAudioUrl());
            //加载头像
            avatarLoader.downloadHeadBitmap(requireContext(), svgInfo.fromHeadUrl, svgInfo.toHeadUrl,
                    (fromAvatar, toAvatar) -> {
                        // Skipped if the view is not created yet or the info was cleared while the
                        // avatars were downloading.
                        if (viewCreated && svgInfo != null) loadSvgaFile(svgInfo.getSvgaUrl(), fromAvatar, toAvatar);
                    });
        }
    }

    /**
     * 释放音频播放
     */
    private void releaseAudio() {
        // Cleared so that a new player has to report onPrepared again before SvgaCallback may
        // start it.
        audioReady = false;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 重置状态数据
     */
    private void resetState() {
        // Runs from onFinished, both when the animation ends and after a parse failure.
        svgaLoaded = false;
        playAudioOnReady = false;
        releaseAudio();
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * 音频播放准备就绪
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        audioReady = true;
        // If the animation has not started yet, playback waits for SvgaCallback.onComplete to
        // start it.
        if (playAudioOnReady) {
            mediaPlayer.start();
        }
    }

    /**
     * 清理特效信息
     */
    public void clearSvga() {
        // Unlike resetState, this neither resets playAudioOnReady nor notifies the listener.
        svgaLoaded = false;
        svgImageView.stopAnimation(true);
        svgInfo = null;
        releaseAudio();
    }

    ///////////////接口区域//////////

    //-----SvgaPlayer回调 --------
    @Override
    public void onStep(int i, double v) {
        markLoaded();
    }

    @Override
    public void onFinished() {
        resetState();
    }

    /**
     * 播放音频
     */
    private void playAudio(String audioUrl) {
        if (EmptyUtils.isEmpty(audioUrl)) return;
        // context comes from BaseFragment; without it no player is created.
        if (context == null) return;
        try {
            // Any previous player is released first, so a new effect never plays over the old
            // sound.
            releaseAudio();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            // Preparation runs in the background and ends in onPrepared, which decides whether to
            // start.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载svga文件
     */
    private void loadSvgaFile(String svgaUrl, Bitmap fromAvatar, Bitmap toAvatar) {
        try {
            svgaParser.parse(new URL(svgaUrl), new SvgaCallback(this, fromAvatar, toAvatar));
        } catch (Exception e) {
            e.printStackTrace();
            svgInfo = null;
            this.onFinished();
        }
    }

    /**
     * 创建名字Layout
     */
    public StaticLayout buildNameLayout(String fromName, String toName) {
        TextPaint paint = new TextPaint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(30);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (EmptyUtils.isEmpty(fromName)) fromName = getString(R.string.invisible_name);
        final String fromNameTmp = fromName;
        sb.append(fromNameTmp);
        // Only the sender-name span is coloured; the appended toName keeps the paint's white.
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.svg_name_tv)), 0, fromName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(toName);
        return new StaticLayout(sb, 0, sb.length(), paint, 0,
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }

    /**
     * 特效加载状态回调
     */
    public interface SvgaListener {
        void onLoadStart();   //开始加载
        void onReset();       //重置状态
    }
}
