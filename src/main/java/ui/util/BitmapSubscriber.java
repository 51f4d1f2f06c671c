/*
 * Fresco data subscriber that turns a decoded image result into a separate Bitmap for a
 * ResultCallback. Failures, missing results and null or recycled bitmaps all deliver null, and
 * only a finished result delivers a copy. The copy is made while a cloned reference holds the
 * image, then both references are closed, so the callback's bitmap does not depend on the
 * pipeline's memory.
 */
package ui.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.imagepipeline.image.CloseableBitmap;

import ui.callback.ResultCallback;

/**
 * Copies the decoded bitmap and hands it to the callback.
 */
final class BitmapSubscriber extends com.facebook.datasource.BaseDataSubscriber<com.facebook.common.references.CloseableReference<CloseableBitmap>> {

    final ResultCallback callback;
    BitmapSubscriber(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
        Throwable throwable = dataSource.getFailureCause();
        if (throwable != null) {
            String logMessage = "onFailureImpl = " + throwable.toString();
            Log.e("ImageLoader", logMessage);
        }
        // The callback always gets a call on failure, with null, so it must accept null.
        callback.onResult(null);
    }

    /**
     * Passes a copy of a usable bitmap to the callback.
     *
     * @param dataSource the data source that produced the event
     */
    @Override
    public void onNewResultImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<CloseableBitmap>> dataSource) {
        // Intermediate results of a progressive load are skipped; only the final one reaches the
        // callback.
        if (!dataSource.isFinished()) {
            return;
        }
        com.facebook.common.references.CloseableReference<CloseableBitmap> result = dataSource.getResult();
        if (result == null) {
            callback.onResult(null);
            return;
        }
        // The clone keeps the image alive while it is copied; both references are closed in
        // finally, even if the callback throws.
        com.facebook.common.references.CloseableReference<CloseableBitmap> clone = result.clone();
        try {
            CloseableBitmap image = clone.get();
            Bitmap bitmap = image.getUnderlyingBitmap();
            if(bitmap != null && !bitmap.isRecycled()){
                // Copies with the source config as an immutable bitmap.
                Bitmap outBitmap = bitmap.copy(bitmap.getConfig(),false);
                callback.onResult(outBitmap);
            } else {
                callback.onResult(null);
            }
        } finally {
            result.close();
            clone.close();
        }
    }

}
