/*
 * Singleton ImageEngine that the picture selector uses to draw images with Glide. Each engine load
 * first returns early when the context's activity is finishing or destroyed. Plain loads go
 * straight into the ImageView, and grid thumbnails are center-cropped to 200 by 200. Long-image
 * previews go through LongImageTarget, which chooses between the zooming view and the plain view.
 * Folder covers go through RoundedImageTarget.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.renqiqu.live.R;

public class GlideImageLoader implements ImageEngine {

    private static GlideImageLoader instance;

    /**
     * Lazily creates the single instance, taking the class lock only while none exists yet.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    private GlideImageLoader() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityState.isContextAlive(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public void loadAsGifImage(Context context, String url, ImageView imageView) {
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityState.isContextAlive(context)) {
            return;
        }
        Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        if (!ActivityState.isContextAlive(context)) {
            return;
        }
        // Loaded as a Bitmap so that the target can measure its width and height and feed it to
        // the scaling view.
        Glide.with(context).asBitmap().load(url)
                .into(new LongImageTarget(this, callback, longImageView, imageView));

    }

    /**
     * 加载 180x180 的缩略图，并以圆角显示
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        if (!ActivityState.isContextAlive(context)) {
            return;
        }
        // override(180, 180) combined with sizeMultiplier(0.5) makes Glide decode a 90 by 90
        // bitmap, center-cropped. The same ImageView serves as the base target view and as the
        // view the rounded drawable is set on.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5F)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(new RoundedImageTarget(this, imageView, context, imageView));
    }
}
