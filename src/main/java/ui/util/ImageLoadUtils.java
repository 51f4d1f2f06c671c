package ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.l.a_2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tools.image.ImageUrlUtil;
import ui.callback.ResultCallback;
import ui.callback.StringResultCallback;

public class ImageLoadUtils {

    public static void loadResourceImage(SimpleDraweeView targetView, int resourceId) {
        if (resourceId == 0) {
            return;
        }
        if (targetView == null) {
            return;
        }

        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resourceId))
                .build();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, targetView.getContext().getResources().getDisplayMetrics());
        applyToView(targetView, uri, size, size, null, null, false);
    }
    public static void loadUrlImage(SimpleDraweeView targetView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (targetView == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, targetView.getContext().getResources().getDisplayMetrics());
        applyToView(targetView, uri, size, size, null, null, false);
    }
    public static void loadResourceImageSized(SimpleDraweeView targetView, int resourceId, int sizeWidth, int sizeHeight) {
        if (resourceId == 0) {
            return;
        }
        if (targetView == null) {
            return;
        }

        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resourceId))
                .build();
        applyToView(targetView, uri, sizeWidth, sizeHeight, null, null, false);
    }


    public static void loadProcessedUrlImage(SimpleDraweeView targetView, String leakedPictureUrl) {
        if (TextUtils.isEmpty(leakedPictureUrl)) {
            return;
        }
        if (targetView == null) {
            return;
        }
        if (leakedPictureUrl.length() > 12){
            leakedPictureUrl = ImageUrlUtil.convert(leakedPictureUrl);
            Uri uri = Uri.parse(leakedPictureUrl);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, targetView.getContext().getResources().getDisplayMetrics());
            applyToView(targetView, uri, size, size, null, null, false);
        }
    }


    public static void prefetchBitmap(Context context, String url, ResultCallback<Bitmap> callback) {
        fetchBitmap(context, url, callback, d.d.d.b.j_2.b());
    }

    private static void applyToView(
            SimpleDraweeView targetView,
            Uri uri,
            int sizeWidth,
            int sizeHeight,
            a_2 postprocessor,
            com.facebook.drawee.b.h_2<com.facebook.imagepipeline.i.h_2> controllerListener,
            boolean small) {
        com.facebook.imagepipeline.l.e_2 builder = com.facebook.imagepipeline.l.e_2.a(uri);
        // build the request
        builder.a(com.facebook.imagepipeline.c.f_2.a());
        builder.b(false);
        if (small) {
            builder.a(com.facebook.imagepipeline.l.d_2.a_2.SMALL);
        }
        if (sizeWidth > 0 && sizeHeight > 0) {
            builder.a(new com.facebook.imagepipeline.c.e_2(sizeWidth, sizeHeight));
        }
        if (d.d.d.k.g_2.g(uri)) {
            builder.a(true);
        }

        if (postprocessor != null) {
            builder.a(postprocessor);
        }
        com.facebook.imagepipeline.l.d_2 request = builder.a();
        com.facebook.drawee.b.f_2 draweeController = com.facebook.drawee.backends.pipeline.c_2.c();
        draweeController.a_6(targetView.getController()); // reuse the old Controller
        draweeController.b(request);
        if (controllerListener != null) {
            draweeController.a(controllerListener);
        } else {
            com.facebook.drawee.b.g_2 customListener = new com.facebook.drawee.b.g_2();
            draweeController.a(customListener);
        }
        draweeController.b(true);
        draweeController.a(true);
        targetView.setController(draweeController.build());
    }

    /**
     * Fetches the encoded image and lets the subscriber save it to the callback's path.
     *
     * @param imageUrl   The App image url.
     * @param callback   Image download callback
     */
    public static void prefetchImagePath(Context context, String imageUrl, StringResultCallback callback) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Uri uri = Uri.parse(imageUrl);
        com.facebook.imagepipeline.l.d_2 imageRequest = com.facebook.imagepipeline.l.e_2.a(uri).a();
        com.facebook.drawee.backends.pipeline.c_2.a().b(imageRequest, context)
                .a(new ImagePathSubscriber(callback), Executors.newSingleThreadExecutor());
    }

    /**
     * Fetches the decoded image and passes a copy of its bitmap to the callback.
     *
     * @param imageUrl The App image url.
     * @param callback The subscriber
     * @param executor The app executor to run the subscribers
     */
    public static void fetchBitmap(Context context, String imageUrl, ResultCallback<Bitmap>  callback, Executor executor) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Context _context = context.getApplicationContext();
        Uri uri = Uri.parse(imageUrl);
        com.facebook.imagepipeline.l.d_2 imageRequest = com.facebook.imagepipeline.l.e_2.a(uri).a();
        com.facebook.drawee.backends.pipeline.c_2.a().a(imageRequest, _context)
                .a((d.d.e.h_2<d.d.d.h.c_2<com.facebook.imagepipeline.i.c_2>>) (d.d.e.h_2) new BitmapSubscriber(callback), executor);
    }
}
