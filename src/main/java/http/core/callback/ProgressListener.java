/*
 * Callback interface that receives one ProgressEvent for each progress report.
 */
package http.core.callback;

import http.core.entity.ProgressEvent;

public interface ProgressListener {
    void onProgress(ProgressEvent event);
}
