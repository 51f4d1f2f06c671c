/*
 * Hosts the shared Cocos2dx view and a child SvgaPlayerFragment, and plays two kinds of animation
 * through them. SVGA animations arrive as SvgaAnimEvent on the main thread while the fragment is
 * started; they are appended to animationQueue and played one at a time. onLoadStart pauses the
 * queue, and onReset unpauses it and plays the next entry. Cocos animations go through
 * playAnimation, which resolves full URLs, downloads resources with AvatarLoader and calls
 * Cocos2dxUtils.play from the download callback.
 */
package ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.renqiqu.live.R;

import app.net.EmptyUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import ui.util.ImageLoadUtils;
import app.net.Logger;

import entity.BigAnimationInfo;
import entity.SVGInfo;

import event.SvgaAnimEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.utils.Cocos2dxUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.animation.AnimationPreset;
import app.ui.animation.AvatarLoader;
import app.ui.animation.AvatarMarker;
import common.image.ImageUrlUtil;

import ui.base.BaseFragment;

public class CocosFragment extends BaseFragment implements AvatarMarker, Cocos2dxUtils.CocosPlay, SvgaPlayerFragment.SvgaListener {

    /**
     * The activity captured in onAttach; it is used to create views, build file paths and run
     * downloads.
     */
    private Context context2;
    /**
     * Inflated once and returned from every onCreateView, so the Cocos view and the SVGA fragment
     * are set up only on the first call.
     */
    private ViewGroup container;
    private SvgaPlayerFragment svgFragment;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Pending SVGA entries in arrival order; index 0 plays next. playNextAnimation reads the queue
     * under synchronized(this).
     */
    private List<BigAnimationInfo> animationQueue = new ArrayList<>();
    /**
     * True between onLoadStart and onReset; while it is set, queued entries wait.
     */
    private boolean paused;
    private AvatarLoader resourceLoader = new AvatarLoader();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        context2 = getActivity();
    }


    /**
     * 初始化Cocos视图
     */
    private void initCocosView() {
        if (container == null) {
            return;
        }

        // The engine view is created on first use and reused afterwards.
        if (Cocos2dxUtils.getInstance().getFrameOut() == null) {
            Cocos2dxUtils.getInstance().initCocos2dxView(context2);
        }

        // A view can have only one parent, so the shared view is detached from any earlier
        // container first. Otherwise addView would throw IllegalStateException.
        if (Cocos2dxUtils.getInstance().getFrameOut().getParent() != null) {
            ViewGroup parent = (ViewGroup) Cocos2dxUtils.getInstance().getFrameOut().getParent();
            parent.removeView(Cocos2dxUtils.getInstance().getFrameOut());
        }

        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(Cocos2dxUtils.getInstance().getFrameOut(), layoutParams);
        Cocos2dxUtils.getInstance().addListener(this);

        // The SVGA fragment goes into svg_contianer, which must exist inside the container just
        // inflated.
        showSvgFragment();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so events posted while the fragment is
        // stopped are not received here.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadStart() {
        paused = true;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onReset() {
        paused = false;
        playNextAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventState(SvgaAnimEvent event) {
        enqueueSvgAnimation(event.svgInfo);
    }


    @Override
    public void playWebp(String webp) {
        Logger.debug(tag, "进入playWebp");
        // The URI joins the files directory and the given path with no separator added. For
        // example, "/gift/a.webp" becomes a file URI under the files directory at gift/a.webp.
        SimpleDraweeView imageView = new SimpleDraweeView(context2);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("file");
        builder.path(context2.getFilesDir().getAbsolutePath() + webp);
        Uri uri = builder.build();
        Logger.debug(tag, "path:" + uri.getPath());
        ImageLoadUtils.loadProcessedUrlImage(imageView, uri.toString());
    }


    /**
     * 播放下一个动画
     */
    private void playNextAnimation() {
        synchronized (this) {
            if (paused) {
                return;
            }
            if (EmptyUtils.isEmptyCollection(animationQueue)) {
                return;
            }

            // Entries are taken from the head, so animations play in the order they arrived.
            BigAnimationInfo animationInfo = animationQueue.remove(0);
            // An empty entry is skipped by calling onReset, which clears paused and re-enters this
            // method for the next item. The lock is reentrant, so the nested call on the same
            // thread does not block.
            if (EmptyUtils.isEmpty(animationInfo)) {
                onReset();
                return;
            }

            svgFragment.setSvgInfo(animationInfo.svgInfo);
        }
    }


    /**
     * 显示Svga动画Fragment
     */
    private void showSvgFragment() {
        // Each call commits a new instance tagged "SVG". enqueueSvgAnimation first looks up that
        // tag, so it adds another only when the lookup finds none.
        svgFragment = new SvgaPlayerFragment();
        svgFragment.setListener(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.svg_contianer, svgFragment, "SVG");
        transaction.commit();
    }


    public void clearAnimations() {
        Cocos2dxUtils.getInstance().clear();
        // Clears the Cocos engine state, the pending SVGA entries and the SVGA on screen. paused
        // is left unchanged.
        animationQueue.clear();
        if (svgFragment != null) {
            svgFragment.clearSvga();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (container == null) {
            container = (ViewGroup) inflater.inflate(R.layout.fragment_cocos, parent, false);
            initCocosView();
        }
        return container;
    }


    /**
     * 下载资源后回调播放动画
     *
     * @param animID          动画ID
     * @param name            bg动画链接
     * @param animationHeader 动画中替换的图片链接
     */
    private void playByName(int animID, String name, String animationHeader) {
        // The download finishes later. Its callback supplies the background path and the
        // replacement image path; the other path slots are sent as empty strings, with loop 1.
        resourceLoader.downloadHeadPath(context2, name, animationHeader, (bgPath, animationImagePath) -> playCocosAnimationSimple(animID, bgPath, "", "", animationImagePath, "", "", 1));
    }


    /**
     * 下载资源后回调播放动画
     *
     * @param animID          动画ID
     * @param name            bg动画链接
     * @param animationHeader 动画中替换的图片链接
     */
    private void playByIdAndName(int animID, int count, String name, String animationHeader, int loop) {
        resourceLoader.downloadHeadPath(context2, name, animationHeader, (bgPath, animationImagePath) -> playCocosAnimation(animID, count, bgPath, "", "", animationImagePath, "", "", loop));
    }


    public void enqueueSvgAnimation(SVGInfo svgInfo) {
        // 复用已添加的SVG Fragment
        svgFragment = ((SvgaPlayerFragment) getChildFragmentManager().findFragmentByTag("SVG"));
        if (svgFragment == null) {
            showSvgFragment();
        }
        BigAnimationInfo animationInfo = new BigAnimationInfo(svgInfo);
        animationQueue.add(animationInfo);
        playNextAnimation();
    }


    /**
     * 播放动画
     *
     * @param animID  动画ID
     * @param name    bg动画链接
     * @param trailer 动画中替换的图片链接
     */
    public void playAnimation(int animID, int count, String name, String trailer, int loop) {
        AnimationPreset preset = null;
        // Three IDs are swapped for AnimationPreset codes and played through playByName, which
        // ignores the caller's count and loop. Any other ID keeps them. Example: (204, 3, n, t, 2)
        // plays approach6's code with count 0 and loop 1, while (300, 3, n, t, 2) passes count 3
        // and loop 2.
        switch (animID) {
            case 888888:
                preset = AnimationPreset.boxawards;
                break;
            case 25000:
                preset = AnimationPreset.golden;
                break;
            case 204:
                preset = AnimationPreset.approach6;
                break;

        }
        if (preset != null) {
            playByName(preset.getCode(), ImageUrlUtil.getFullUrl(name), ImageUrlUtil.getFullUrl(trailer));
            return;
        }
        playByIdAndName(animID, count, ImageUrlUtil.getFullUrl(name), ImageUrlUtil.getFullUrl(trailer), loop);
    }


    /**
     * 播放cocos动画
     *
     * @param animID           动画ID
     * @param bgPath           bg动画路径
     * @param animationPath    动画JSON路径
     * @param animationImgPath 动画中替换的图片路径
     * @param userHeaderPath   用户头像路径
     */
    private void playCocosAnimationSimple(int animID, String bgPath, String animationPath, String animationImgPath, String redHeaderPath, String blueHeaderPath, String userHeaderPath, int loop) {
        // Differs from playCocosAnimation only in the fixed count 0 and in passing 0, where
        // playCocosAnimation passes 1, as the argument before the last.
        Cocos2dxUtils.getInstance().play(animID, 0, bgPath, animationPath, animationImgPath, redHeaderPath, blueHeaderPath, userHeaderPath, loop, 0, true);
    }


    /**
     * 播放cocos动画
     *
     * @param animID           动画ID
     * @param bgPath           bg动画路径
     * @param animationPath    动画JSON路径
     * @param animationImgPath 动画中替换的图片路径
     * @param userHeaderPath   用户头像路径
     */
    private void playCocosAnimation(int animID, int count, String bgPath, String animationPath, String animationImgPath, String redHeaderPath, String blueHeaderPath, String userHeaderPath, int loop) {
        Cocos2dxUtils.getInstance().play(animID, count, bgPath, animationPath, animationImgPath, redHeaderPath, blueHeaderPath, userHeaderPath, loop, 1, true);

    }
}
