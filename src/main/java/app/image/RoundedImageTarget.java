/*
 * Glide bitmap target that does not set the raw bitmap. Instead it wraps the bitmap in a
 * RoundedBitmapDrawable built from the stored context's resources and sets that on the ImageView.
 * GlideImageLoader uses it for folder cover thumbnails.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class RoundedImageTarget extends BitmapImageViewTarget {
    final GlideImageLoader owner;
    final Context context;
    final ImageView imageView;

    RoundedImageTarget(GlideImageLoader owner, ImageView view, Context context, ImageView imageView) {
        super(view);
        this.owner = owner;
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        // The radius is in pixels, not dp, so the corners look smaller on denser screens.
        circularBitmapDrawable.setCornerRadius(8);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
