/*
 * Fresco entry points of two kinds. View loaders build a "res" or parsed URI, size it to a 120 dp
 * square unless a size is given, and pass it to applyToView, which builds the request and
 * controller. Background fetches subscribe BitmapSubscriber or ImagePathSubscriber to the
 * pipeline, and results reach the caller only through the callback. An empty URL, a zero resource
 * id or a null view returns without touching the view or calling back.
 */
package ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.Postprocessor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import common.image.ImageUrlUtil;
import ui.callback.ResultCallback;
import ui.callback.StringResultCallback;

public class ImageLoadUtils {

    /**
     * One thread runs all path-saving subscribers, so file writes happen one at a time in delivery
     * order.
     */
    private static final Executor IMAGE_PATH_EXECUTOR = Executors.newSingleThreadExecutor();

    public static void loadResourceImage(SimpleDraweeView targetView, int resourceId) {
        if (resourceId == 0) {
            return;
        }
        if (targetView == null) {
            return;
        }

        // The "res" scheme with the id as path lets Fresco load a local app resource.
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resourceId))
                .build();
        // 120 dp in pixels, truncated, used for both resize dimensions, e.g. density 3 gives
        // 360×360.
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
        // Zero or negative sizes skip resizing inside applyToView.
        applyToView(targetView, uri, sizeWidth, sizeHeight, null, null, false);
    }


    public static void loadProcessedUrlImage(SimpleDraweeView targetView, String leakedPictureUrl) {
        if (TextUtils.isEmpty(leakedPictureUrl)) {
            return;
        }
        if (targetView == null) {
            return;
        }
        // Strings of 12 characters or fewer are ignored and the view is left unchanged; longer
        // ones are expanded with ImageUrlUtil.getFullUrl first.
        if (leakedPictureUrl.length() > 12){
            leakedPictureUrl = ImageUrlUtil.getFullUrl(leakedPictureUrl);
            Uri uri = Uri.parse(leakedPictureUrl);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, targetView.getContext().getResources().getDisplayMetrics());
            applyToView(targetView, uri, size, size, null, null, false);
        }
    }


    public static void prefetchBitmap(Context context, String url, ResultCallback<Bitmap> callback) {
        // The callback runs through UiThreadImmediateExecutorService, so it runs on the UI thread.
        fetchBitmap(context, url, callback, com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
    }

    private static void applyToView(
            SimpleDraweeView targetView,
            Uri uri,
            int sizeWidth,
            int sizeHeight,
            Postprocessor postprocessor,
            com.facebook.drawee.controller.ControllerListener<com.facebook.imagepipeline.image.ImageInfo> controllerListener,
            boolean small) {
        // Every loader in this class passes no postprocessor, no listener and small = false, so
        // those branches fall back to defaults.
        com.facebook.imagepipeline.request.ImageRequestBuilder builder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri);
        // build the request
        builder.setRotationOptions(com.facebook.imagepipeline.common.RotationOptions.autoRotate());
        // Local thumbnail previews are turned off, so local images show only at full decode.
        builder.setLocalThumbnailPreviewsEnabled(false);
        if (small) {
            builder.setCacheChoice(com.facebook.imagepipeline.request.ImageRequest.CacheChoice.SMALL);
        }
        if (sizeWidth > 0 && sizeHeight > 0) {
            // Resize options make the decoder downsample toward the target size.
            builder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(sizeWidth, sizeHeight));
        }
        if (com.facebook.common.util.UriUtil.isNetworkUri(uri)) {
            // Progressive rendering is enabled only for network URIs.
            builder.setProgressiveRenderingEnabled(true);
        }

        if (postprocessor != null) {
            builder.setPostprocessor(postprocessor);
        }
        com.facebook.imagepipeline.request.ImageRequest request = builder.build();
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder draweeController = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
        // Passing the view's current controller lets Fresco reuse it instead of creating a new one
        // each load.
        draweeController.setOldController(targetView.getController()); // reuse the old Controller
        draweeController.setImageRequest(request);
        if (controllerListener != null) {
            draweeController.setControllerListener(controllerListener);
        } else {
            // A no-op listener is set when none is given.
            com.facebook.drawee.controller.BaseControllerListener customListener = new com.facebook.drawee.controller.BaseControllerListener();
            draweeController.setControllerListener(customListener);
        }
        // Failed loads can be retried by tapping, and animated images play automatically.
        draweeController.setTapToRetryEnabled(true);
        draweeController.setAutoPlayAnimations(true);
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
        com.facebook.imagepipeline.request.ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri).build();
        // fetchEncodedImage delivers the raw undecoded bytes, which the subscriber writes to a
        // file on IMAGE_PATH_EXECUTOR; an empty URL returns before the callback is ever called.
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchEncodedImage(imageRequest, context)
                .subscribe(new ImagePathSubscriber(callback), IMAGE_PATH_EXECUTOR);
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
        // The application context, not the passed one, is handed to the pipeline as the caller
        // context.
        Context _context = context.getApplicationContext();
        Uri uri = Uri.parse(imageUrl);
        com.facebook.imagepipeline.request.ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri).build();
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(imageRequest, _context)
                .subscribe((com.facebook.datasource.DataSubscriber<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>) (com.facebook.datasource.DataSubscriber) new BitmapSubscriber(callback), executor);
    }
}
