/*
 * Subclass of Glide's RequestOptions that overrides option methods only to narrow their return
 * type to this class, so chained calls keep it. Each method calls the superclass and casts its
 * result, except lock, which returns this after locking. GlideRequests converts other
 * RequestOptions into this type before storing them as defaults.
 */
package tools.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * The casts below hold because Glide returns either this object or a clone made through
 * Object.clone, which keeps this class.
 */
public final class RequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {


    @Override
    public RequestOptions lock() {
        // After lock, Glide throws IllegalStateException on further changes unless autoClone is
        // on.
        super.lock();
        return this;
    }


    @Override
    public RequestOptions fitCenter() {
        return (RequestOptions) super.fitCenter();
    }


    @Override
    public RequestOptions centerInside() {
        return (RequestOptions) super.centerInside();
    }


    @Override
    public RequestOptions dontAnimate() {
        return (RequestOptions) super.dontAnimate();
    }


    @Override
    public RequestOptions onlyRetrieveFromCache(boolean b) {
        // With true, the load fails rather than fetching from the source when nothing is cached.
        return (RequestOptions) super.onlyRetrieveFromCache(b);
    }


    @Override
    public RequestOptions clone() {
        // The copy is unlocked and gets its own option maps, so changing it leaves this object as
        // it was.
        return (RequestOptions) super.clone();
    }


    @Override
    public RequestOptions placeholder(int i) {
        // Resource id shown while the load is in progress.
        return (RequestOptions) super.placeholder(i);
    }


    @Override
    public RequestOptions sizeMultiplier(float v) {
        // Must be from 0 to 1; Glide throws IllegalArgumentException otherwise.
        return (RequestOptions) super.sizeMultiplier(v);
    }


    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (RequestOptions) super.diskCacheStrategy(strategy);
    }


    @Override
    public RequestOptions priority(Priority priority) {
        return (RequestOptions) super.priority(priority);
    }

    @Override
    public RequestOptions error(Drawable drawable) {
        return (RequestOptions) super.error(drawable);
    }


    @Override
    public RequestOptions error(int i) {
        // Resource id shown when the load fails.
        return (RequestOptions) super.error(i);
    }


    @Override
    public RequestOptions skipMemoryCache(boolean b) {
        return (RequestOptions) super.skipMemoryCache(b);
    }


    @Override
    public RequestOptions override(int i, int i1) {
        // Width and height in pixels to load at, instead of the target's size.
        return (RequestOptions) super.override(i, i1);
    }


    @Override
    public RequestOptions signature(Key l) {
        // A different signature key gives the same model a separate cache entry.
        return (RequestOptions) super.signature(l);
    }


    @Override
    public <Y> RequestOptions set(Option<Y> option, Y y) {
        return (RequestOptions) super.set(option, y);
    }

    @Override
    public RequestOptions decode(Class<?> aClass) {
        return (RequestOptions) super.decode(aClass);
    }


    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return (RequestOptions) super.downsample(strategy);
    }


    @Override
    public RequestOptions transform(Transformation<Bitmap> t) {
        return (RequestOptions) super.transform(t);
    }


    @Override
    public RequestOptions apply(BaseRequestOptions<?> options) {
        // Fields set in the given options override the ones already set here.
        return (RequestOptions) super.apply(options);
    }


    @Override
    public RequestOptions autoClone() {
        // Also locks; later option calls act on a clone and return it, so callers must keep the
        // returned object.
        return (RequestOptions) super.autoClone();
    }
}
