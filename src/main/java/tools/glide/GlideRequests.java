/*
 * RequestManager subclass whose typed builders are GlideRequest, so calls chained from a manager
 * keep the narrowed types. as() builds a GlideRequest directly from the manager's glide and
 * context fields. asBitmap, asGif, asDrawable, downloadOnly and the load overloads go through the
 * superclass, which in Glide ends in as, so their casts hold. setRequestOptions makes sure the
 * stored default options are this package's RequestOptions.
 */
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


    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest) super.downloadOnly();
    }


    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest) super.asGif();
    }


    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest) super.asDrawable();
    }


    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> aClass) {
        // Every typed builder this manager creates starts here, so the casts in the other methods
        // depend on this override.
        return new GlideRequest<>(glide, this, aClass, context);
    }


    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest) super.asBitmap();
    }


    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest) super.load(string);
    }


    @Override
    public GlideRequest<Drawable> load(Integer integer) {
        return (GlideRequest) super.load(integer);
    }


    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Options of any other class are copied into a new tools.glide RequestOptions through
        // apply before being stored.
        if (requestOptions instanceof RequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new RequestOptions().apply(requestOptions));
        }
    }
}
