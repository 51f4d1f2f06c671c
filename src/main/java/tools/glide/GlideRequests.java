package tools.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    public GlideRequest<File> fileRequest() {
        return (GlideRequest) super.c();
    }


    public GlideRequest<GifDrawable> gifRequest() {
        return (GlideRequest) super.d();
    }


    @Override
    public GlideRequest<Drawable> b() {
        return (GlideRequest) super.b();
    }


    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> aClass) {
        return new GlideRequest<>(d, this, aClass, e);
    }


    @Override
    public GlideRequest<Bitmap> a() {
        return (GlideRequest) super.a();
    }


    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest) super.load(string);
    }


    public GlideRequest<Drawable> loadResource(Integer integer) {
        return (GlideRequest) super.load(integer);
    }


    @Override
    protected void setRequestOptions(tools.glide.RequestOptions requestOptions) {
        if (requestOptions instanceof RequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new RequestOptions().apply(requestOptions));
        }
    }
}
