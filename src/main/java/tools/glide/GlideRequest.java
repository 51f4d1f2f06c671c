/*
 * Subclass of Glide's RequestBuilder that narrows the return type of each chained option method to
 * GlideRequest, so a chain keeps this type to the end. Most overrides call the superclass and cast
 * its result; listener and the String and Object load overloads return this after calling super.
 * Instances are made by GlideRequests.as, which passes its Glide, itself as manager, the transcode
 * class and its context.
 */
package tools.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * TranscodeType is the resource type delivered to the target, such as Bitmap, Drawable or File.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so code outside tools.glide gets instances through GlideRequests.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        // The raw cast relies on the superclass returning this builder or a clone of it.
        return (GlideRequest) super.circleCrop();
    }


    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest) super.fitCenter();
    }


    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest) super.centerInside();
    }


    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest) super.dontAnimate();
    }

    public GlideRequest<TranscodeType> roundedCorners(int radius) {
        // Hands this builder and the radius to GlideOptions.roundedCorners and casts the result
        // back.
        return (GlideRequest) GlideOptions.roundedCorners(this, radius);
    }

    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean b) {
        // With true, the load fails rather than fetching from the source when nothing is cached.
        return (GlideRequest) super.onlyRetrieveFromCache(b);
    }


    @Override
    public GlideRequest<TranscodeType> clone() {
        // Object.clone underneath keeps the runtime class, which is why this cast and the others
        // after cloning hold.
        return (GlideRequest) super.clone();
    }


    @Override
    public GlideRequest<TranscodeType> placeholder(int i) {
        return (GlideRequest) super.placeholder(i);
    }


    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest) super.centerCrop();
    }

    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // Adds a listener next to any already set, whereas listener replaces them.
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float v) {
        // Glide accepts only values from 0 to 1 and throws IllegalArgumentException outside that
        // range.
        return (GlideRequest) super.sizeMultiplier(v);
    }


    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }


    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public GlideRequest<TranscodeType> error(Drawable drawable) {
        return (GlideRequest) super.error(drawable);
    }


    @Override
    public GlideRequest<TranscodeType> error(int i) {
        return (GlideRequest) super.error(i);
    }


    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean b) {
        // With true, the memory cache is skipped for this load.
        return (GlideRequest) super.skipMemoryCache(b);
    }


    @Override
    public GlideRequest<TranscodeType> override(int i, int i1) {
        // Width and height in pixels to load at, in place of the target's measured size.
        return (GlideRequest) super.override(i, i1);
    }


    @Override
    public GlideRequest<TranscodeType> signature(Key l) {
        // A different signature key makes Glide cache the same model as a separate entry.
        return (GlideRequest) super.signature(l);
    }


    @Override
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y y) {
        return (GlideRequest) super.set(option, y);
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class<?> aClass) {
        return (GlideRequest) super.decode(aClass);
    }


    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }


    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> t) {
        return (GlideRequest) super.transform(t);
    }


    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Merges the given options into this builder; fields set in the given options override
        // those already here.
        return (GlideRequest) super.apply(options);
    }


    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // Returns this builder itself after delegating, instead of casting the superclass result.
        super.listener(listener);
        return this;
    }


    @Override
    public GlideRequest<TranscodeType> load(Object object) {
        super.load(object);
        return this;
    }


    @Override
    public GlideRequest<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }


    @Override
    public GlideRequest<TranscodeType> load(Integer integer) {
        // Glide treats the Integer as an Android resource id; this overload casts the superclass
        // result like most others.
        return (GlideRequest) super.load(integer);
    }
}
