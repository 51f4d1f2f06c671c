package ui.util;

import android.util.Log;

import java.io.IOException;

import tools.IoUtils;
import ui.callback.StringResultCallback;

/**
 * Saves the fetched encoded image to the path given by the callback and reports the progress.
 */
final class ImagePathSubscriber extends d.d.e.d_2<d.d.d.h.c_2<d.d.d.g.g_2>> {

    final StringResultCallback callback;

    ImagePathSubscriber(StringResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Writes the image data to the callback's path and reports that path, or null on failure.
     *
     * @param dataSource the data source that produced the event
     */
    @Override
    public void f(d.d.e.e_2<d.d.d.h.c_2<d.d.d.g.g_2>> dataSource) {
        if (!dataSource.b() || callback == null){
            return;
        }

        d.d.d.h.c_2<d.d.d.g.g_2> result = dataSource.getResult();
        if (result == null) {
            return;
        }
        d.d.d.h.c_2<d.d.d.g.g_2> clone = result.clone_2();
        try {
            d.d.d.g.g_2 image = clone.h();
            d.d.d.g.i_2 inputStream = new d.d.d.g.i_2(image);
            String _callback_Value = callback.getValue();
            byte[] data = IoUtils.readBytes(inputStream);
            IoUtils.writeToFile(_callback_Value, data);
            callback.onResult(_callback_Value);
        } catch (IOException ex) {
            callback.onResult(null);
            ex.printStackTrace();
        }finally {
            result.close();
            clone.close();
        }
    }

    /**
     * 回调下载进度（百分比）
     * @param dataSource
     */
    @Override
    public void d(d.d.e.e_2<d.d.d.h.c_2<d.d.d.g.g_2>> dataSource) {
        int imageParge = (int)(dataSource.d() * 100f);
        if (callback != null){
            callback.onIndexSelected(imageParge);
        }
    }

    @Override
    public void e(d.d.e.e_2 dataSource) {
        if (callback != null){
            callback.onResult(null);
        }
        Throwable throwable = dataSource.c();
        if (throwable != null) {
            String logMessage = "onFailureImpl = " + throwable.toString();
            Log.e("ImageLoader", logMessage);
        }
    }
}
