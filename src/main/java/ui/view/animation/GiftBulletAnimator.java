/*
 * Shows a world gift notification by filling one inflated layout with sender, receiver, gift count
 * and gift image, then animating it in four steps played one after another. setupViews finds the
 * views and screen width used by createAnimator and createView. createView reuses the same
 * rootLayout for every gift, so each call overwrites the previous gift's content. HtmlImageGetter
 * supplies the digit images in the count text, and GiftAnimatorListener resets positions as each
 * run starts.
 */
package ui.view.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.renqiqu.live.R;

import entity.GiftItem;
import entity.IGiftItemData;

import common.image.ImageUrlUtil;
import app.net.EmptyUtils;

import store.BaseConfig;
import store.GiftConfig;

import tools.glide.GlideImageLoader;

import ui.global.AppStatus;
import ui.util.AppUtils;
import ui.util.DisplayUtils;
import ui.view.animation.queue.BaseBulletAnimator;

/**
 * 礼物世界通知
 */
public class GiftBulletAnimator extends BaseBulletAnimator<IGiftItemData> {

    private View      rootLayout;
    private View      bgView;
    View          contentView;
    private TextView  contentText;
    private ImageView giftImage;
    private ImageView iconImage;
    private TextView  numText;
    int               screenWidth;

    private Html.ImageGetter htmlImageGetter = new HtmlImageGetter(this);

    private String contentFormat;
    private String giftRootUrl;

    public GiftBulletAnimator(Context context, View... targetViews) {
        super(context, targetViews);
    }

    @Override protected void setupViews() {
        // createAnimator and createView read these fields, so setupViews must run before either is
        // used.
        screenWidth = DisplayUtils.getScreenWidth(context);
        contentFormat = context.getString(R.string.bulle_screen_world_content);
        rootLayout = View.inflate(context, R.layout.view_bulle_screen_world, null);
        bgView = rootLayout.findViewById(R.id.screen_world_bg);
        contentView = rootLayout.findViewById(R.id.screen_world_view);
        contentText = rootLayout.findViewById(R.id.screen_world_content);
        giftImage = rootLayout.findViewById(R.id.screen_world_gift);
        iconImage = rootLayout.findViewById(R.id.screen_world_icon);
        numText = rootLayout.findViewById(R.id.screen_world_num);
        giftRootUrl = BaseConfig.getGiftRootUrl();
    }

    @Override protected Animator createAnimator(View animTarget) {
        // The steps take 1500 + 4000 + 2000 + 2000 ms, 9.5 s in all. The background slides in from
        // the right, the content bounces in, the content leaves to the left after
        // AnticipateInterpolator pulls it back slightly, and finally the whole target slides one
        // screen width to the left.
        AnimatorSet setAnimator = new AnimatorSet();

        ObjectAnimator bgAnimator =
            ObjectAnimator.ofFloat(bgView, "translationX", screenWidth, 0f);
        bgAnimator.setDuration(1500L);
        bgAnimator.setInterpolator(new LinearInterpolator());
        // The listener sits on the first step, so positions are reset exactly as each run begins.
        bgAnimator.addListener(new GiftAnimatorListener(this, animTarget));

        ObjectAnimator emptyAnimator =
            ObjectAnimator.ofFloat(contentView, "translationX", screenWidth, 0);
        emptyAnimator.setDuration(4000L);
        emptyAnimator.setInterpolator(new BounceInterpolator());

        ObjectAnimator contentAnimator =
            ObjectAnimator.ofFloat(contentView, "translationX", 0, -screenWidth);
        contentAnimator.setDuration(2000L);
        contentAnimator.setInterpolator(new AnticipateInterpolator());

        ObjectAnimator translationAnimator =
            ObjectAnimator.ofFloat(animTarget, "translationX", 0, -screenWidth);
        translationAnimator.setDuration(2000L);
        translationAnimator.setInterpolator(new LinearInterpolator());

        setAnimator.playSequentially(bgAnimator, emptyAnimator, contentAnimator,
            translationAnimator);
        return setAnimator;
    }

    @Override protected View createView(IGiftItemData giftItem) {
        // An empty item returns the layout unchanged, still showing whatever the last gift filled
        // in.
        if (EmptyUtils.isEmpty(giftItem)) {
            return rootLayout;
        }
        // Only a positive sender id that is not hidden shows the sender's avatar (hidden when
        // there is no avatar URL) and both names.
        if (giftItem.getFromUserId() > 0 && !giftItem.isHideUser()) {
            if (TextUtils.isEmpty(giftItem.getFromUserHead())) {
                iconImage.setVisibility(View.GONE);
            } else {
                iconImage.setVisibility(View.VISIBLE);
                GlideImageLoader.with(AppStatus.instance).load(giftItem.getFromUserHead()).into(iconImage);
            }
            contentText.setText(Html.fromHtml(
              String.format(contentFormat, giftItem.getFromUserName(), giftItem.getToUserName())));
            // Count digits become HTML images whose sources HtmlImageGetter parses as resource
            // ids.
            numText.setText(Html.fromHtml(
                AppUtils.buildDigitImages(String.valueOf(giftItem.getGiftNum())),htmlImageGetter,null));
            GiftItem data = GiftConfig.getGiftItemById(giftItem.getGiftIdx());
            // Unlike the other branch, a gift id with no config entry leaves the previous gift
            // picture in place here.
            if (data != null) {
                GlideImageLoader.with(AppStatus.instance).load(ImageUrlUtil.getGiftPicUrl(data.mobilepicname)).into(giftImage);
            }
        } else {
            // With no sender or a hidden user, a mystery icon is shown and no names are shown.
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageResource(R.mipmap.ic_mystery);
            contentText.setText(null);
            numText.setText(Html.fromHtml(
                AppUtils.buildDigitImages(String.valueOf(giftItem.getGiftNum())),htmlImageGetter,null));
            GiftItem data = GiftConfig.getGiftItemById(giftItem.getGiftIdx());
            if (data != null) {
                GlideImageLoader.with(AppStatus.instance).load(ImageUrlUtil.getGiftPicUrl(data.mobilepicname)).into(giftImage);
            } else {
                // A gift id with no config entry clears the picture, so the previous gift's image
                // is not shown.
                giftImage.setImageDrawable(null);
            }
        }

        return rootLayout;
    }

    @Override
    protected void setOffset(Animator animator, float endPoint) {
        AnimatorSet animatorSet;
        if (animator instanceof AnimatorSet) {
            animatorSet = (AnimatorSet) animator;
            // The child at index 2 of the set gets new values, running from 0 to minus the
            // measured width.
            ObjectAnimator translationAnimator = (ObjectAnimator) animatorSet.getChildAnimations().get(2);
            translationAnimator.setFloatValues(0f, -endPoint);
        }
    }

    @Override public void cancelAll() {
        super.cancelAll();
        bgView.clearAnimation();
        contentView.clearAnimation();
        rootLayout.clearAnimation();
    }

}
