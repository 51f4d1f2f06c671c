/*
 * Fresco subscriber for encoded image bytes. On a finished result it reads the pooled buffer
 * fully, writes the bytes to the path from callback.getValue(), and reports that path through
 * onResult. Progress arrives as an integer percent through onIndexSelected, and failures report
 * null. The same callback therefore supplies the destination and receives both progress and
 * outcome.
 */
package ui.util;

import android.util.Log;

import java.io.IOException;

import app.ui.IoUtils;
import ui.callback.StringResultCallback;

/**
 * Saves the fetched encoded image to the path given by the callback and reports the progress.
 */
final class ImagePathSubscriber extends com.facebook.datasource.BaseDataSubscriber<com.facebook.common.references.CloseableReference<com.facebook.common.memory.PooledByteBuffer>> {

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
    public void onNewResultImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.common.memory.PooledByteBuffer>> dataSource) {
        // Intermediate results are skipped, and with no callback there is no destination, so
        // nothing is written.
        if (!dataSource.isFinished() || callback == null){
            return;
        }

        com.facebook.common.references.CloseableReference<com.facebook.common.memory.PooledByteBuffer> result = dataSource.getResult();
        if (result == null) {
            // A missing result returns without calling the callback.
            return;
        }
        com.facebook.common.references.CloseableReference<com.facebook.common.memory.PooledByteBuffer> clone = result.clone();
        try {
            com.facebook.common.memory.PooledByteBuffer image = clone.get();
            com.facebook.common.memory.PooledByteBufferInputStream inputStream = new com.facebook.common.memory.PooledByteBufferInputStream(image);
            String _callback_Value = callback.getValue();
            byte[] data = IoUtils.readStreamToBytes(inputStream);
            // The file is written before onResult, so the reported path already holds the data.
            IoUtils.writeBytesToFile(_callback_Value, data);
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
    public void onProgressUpdate(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.common.memory.PooledByteBuffer>> dataSource) {
        // Progress from 0 to 1 is scaled and truncated, e.g. 0.456 gives 45.
        int imageParge = (int)(dataSource.getProgress() * 100f);
        if (callback != null){
            callback.onIndexSelected(imageParge);
        }
    }

    @Override
    public void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
        if (callback != null){
            // The callback gets null before the cause is logged.
            callback.onResult(null);
        }
        Throwable throwable = dataSource.getFailureCause();
        if (throwable != null) {
            String logMessage = "onFailureImpl = " + throwable.toString();
            Log.e("ImageLoader", logMessage);
        }
    }
}
