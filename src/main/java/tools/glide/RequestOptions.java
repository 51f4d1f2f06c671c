package tools.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.l_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public final class RequestOptions extends tools.glide.RequestOptions implements Cloneable {


    @Override
    public RequestOptions D() {
        super.D();
        return this;
    }


    @Override
    public RequestOptions E() {
        return (RequestOptions) super.E();
    }


    @Override
    public RequestOptions F() {
        return (RequestOptions) super.F();
    }


    @Override
    public RequestOptions G() {
        return (RequestOptions) super.G();
    }


    @Override
    public RequestOptions b(boolean b) {
        return (RequestOptions) super.b(b);
    }


    @Override
    public RequestOptions clone() {
        return (RequestOptions) super.clone();
    }


    @Override
    public RequestOptions b(int i) {
        return (RequestOptions) super.b(i);
    }


    @Override
    public RequestOptions sizeMultiplier(float v) {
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
    public RequestOptions a(Drawable drawable) {
        return (RequestOptions) super.a(drawable);
    }


    @Override
    public RequestOptions a(int i) {
        return (RequestOptions) super.a(i);
    }


    @Override
    public RequestOptions a(boolean b) {
        return (RequestOptions) super.a(b);
    }


    @Override
    public RequestOptions override(int i, int i1) {
        return (RequestOptions) super.override(i, i1);
    }


    @Override
    public RequestOptions a(l_2 l) {
        return (RequestOptions) super.a(l);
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
    public RequestOptions a(Transformation<Bitmap> t) {
        return (RequestOptions) super.a(t);
    }


    @Override
    public RequestOptions apply(BaseRequestOptions<?> options) {
        return (RequestOptions) super.apply(options);
    }


    @Override
    public RequestOptions a() {
        return (RequestOptions) super.a();
    }
}
