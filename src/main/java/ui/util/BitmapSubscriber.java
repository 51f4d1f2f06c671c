package ui.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.imagepipeline.i.b_2;

import ui.callback.ResultCallback;

/**
 * Copies the decoded bitmap and hands it to the callback.
 */
final class BitmapSubscriber extends d.d.e.d_2<d.d.d.h.c_2<b_2>> {

    final ResultCallback callback;
    BitmapSubscriber(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void e(d.d.e.e_2 dataSource) {
        Throwable throwable = dataSource.c();
        if (throwable != null) {
            String logMessage = "onFailureImpl = " + throwable.toString();
            Log.e("ImageLoader", logMessage);
        }
        callback.onResult(null);
    }

    /**
     * Passes a copy of a usable bitmap to the callback.
     *
     * @param dataSource the data source that produced the event
     */
    @Override
    public void f(d.d.e.e_2<d.d.d.h.c_2<b_2>> dataSource) {
        if (!dataSource.b()) {
            return;
        }
        d.d.d.h.c_2<b_2> result = dataSource.getResult();
        if (result == null) {
            return;
        }
        d.d.d.h.c_2<b_2> clone = result.clone_2();
        try {
            b_2 image = clone.h();
            Bitmap bitmap = image.i();
            if(bitmap != null && !bitmap.isRecycled()){
                Bitmap outBitmap = bitmap.copy(bitmap.getConfig(),false);
                callback.onResult(outBitmap);
            }
        } finally {
            result.close();
            clone.close();
        }
    }

}
