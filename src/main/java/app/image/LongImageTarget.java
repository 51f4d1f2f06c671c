/*
 * Glide target for preview images that may be very tall. It reports the start and end of loading
 * to the optional OnImageCompleteCallback. When the bitmap arrives, it asks MediaUtils.isLongImg
 * whether the image counts as long and makes exactly one of the two views visible. A long image
 * goes into the SubsamplingScaleImageView with quick scale, zoom and a 100 ms double-tap zoom
 * enabled, starting from state scale 0, center (0, 0), orientation 0. Any other image is set on
 * the plain ImageView.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 长图加载的 Glide Target 回调
 */
class LongImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    final GlideImageLoader owner;
    final OnImageCompleteCallback callback;
    final SubsamplingScaleImageView longImageView;
    final ImageView imageView;

    LongImageTarget(GlideImageLoader owner, OnImageCompleteCallback callback, SubsamplingScaleImageView longImageView, ImageView imageView) {
        super();
        this.owner = owner;
        this.callback = callback;
        this.longImageView = longImageView;
        this.imageView = imageView;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        if (callback != null) {
            callback.onShowLoading();
        }
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        // On failure only the loading indicator is hidden; both views keep the visibility they had
        // before.
        super.onLoadFailed(drawable);
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (callback != null) {
            callback.onHideLoading();
        }
        // This decides from the decoded size alone, so the same URL always lands in the same view.
        boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
        longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
        imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
        if (eqLongImg) {
            // 加载长图
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            longImageView.setDoubleTapZoomDuration(100);
            longImageView.setMinimumScaleType(2);
            longImageView.setDoubleTapZoomDpi(2);
            // cachedBitmap rather than bitmap tells the scaling view not to recycle the bitmap,
            // which stays under Glide's management.
            longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
        } else {
            // 普通图片
            imageView.setImageBitmap(resource);
        }
    }
}
