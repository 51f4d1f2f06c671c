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
import com.bumptech.glide.load.l_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequest<TranscodeType> cloneRequest() {
        return (GlideRequest) super.c();
    }


    @Override
    public GlideRequest<TranscodeType> E() {
        return (GlideRequest) super.E();
    }


    @Override
    public GlideRequest<TranscodeType> F() {
        return (GlideRequest) super.F();
    }


    @Override
    public GlideRequest<TranscodeType> G() {
        return (GlideRequest) super.G();
    }

    public GlideRequest<TranscodeType> sizeOverride(int size) {
        return (GlideRequest) GlideOptions.sizeOverride(this, size);
    }

    @Override
    public GlideRequest<TranscodeType> b(boolean b) {
        return (GlideRequest) super.b(b);
    }


    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }


    @Override
    public GlideRequest<TranscodeType> b(int i) {
        return (GlideRequest) super.b(i);
    }


    @Override
    public GlideRequest<TranscodeType> b() {
        return (GlideRequest) super.b();
    }

    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.b(listener);
    }

    @Override
    public GlideRequest<TranscodeType> a(float v) {
        return (GlideRequest) super.a(v);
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
    public GlideRequest<TranscodeType> a(Drawable drawable) {
        return (GlideRequest) super.a(drawable);
    }


    @Override
    public GlideRequest<TranscodeType> a(int i) {
        return (GlideRequest) super.a(i);
    }


    @Override
    public GlideRequest<TranscodeType> a(boolean b) {
        return (GlideRequest) super.a(b);
    }


    @Override
    public GlideRequest<TranscodeType> override(int i, int i1) {
        return (GlideRequest) super.override(i, i1);
    }


    @Override
    public GlideRequest<TranscodeType> a(l_2 l) {
        return (GlideRequest) super.a(l);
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
    public GlideRequest<TranscodeType> a(Transformation<Bitmap> t) {
        return (GlideRequest) super.a(t);
    }


    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (GlideRequest) super.apply(options);
    }


    @Override
    public GlideRequest<TranscodeType> a(RequestListener<TranscodeType> listener) {
        super.a(listener);
        return this;
    }


    @Override
    public GlideRequest<TranscodeType> a(Object object) {
        super.a(object);
        return this;
    }


    @Override
    public GlideRequest<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }


    @Override
    public GlideRequest<TranscodeType> load(Integer integer) {
        return (GlideRequest) super.load(integer);
    }
}
