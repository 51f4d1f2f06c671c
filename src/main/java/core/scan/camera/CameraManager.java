/*
 * Wraps the legacy android.hardware.Camera, with every camera call synchronized on the manager.
 * openDriver opens the camera once onto a SurfaceHolder and records its preview size. Preview and
 * frame requests do nothing until the camera is open, and closeDriver releases it. The framing
 * rectangle is computed once from the display metrics and then reused.
 */
package core.scan.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Opens the back camera into a preview surface, hands single preview frames to a decoder and
 * defines the square scan frame in the middle of the screen.
 */
public final class CameraManager {
    private final Context context;
    private Camera camera;
    private Camera.Size previewSize;
    private Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            camera = Camera.open();
            if (camera == null) throw new IOException("No camera");
        }
        // Turns the preview 90 degrees for a portrait screen; the frame data itself keeps the
        // sensor orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        // These frame dimensions are what requestPreviewFrame reports to the decoder.
        previewSize = camera.getParameters().getPreviewSize();
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            // Clearing the field makes isOpen false and lets openDriver open a fresh camera.
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null) camera.startPreview();
    }

    public synchronized void stopPreview() {
        if (camera != null) camera.stopPreview();
    }

    /** Sends the next preview frame to handler as message what (arg1 width, arg2 height, obj data). */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera == null || previewSize == null) return;
        final int width = previewSize.width;
        final int height = previewSize.height;
        // The callback is one-shot, so it delivers only the next frame and each decode attempt
        // must ask again.
        camera.setOneShotPreviewCallback((data, cam) -> handler.obtainMessage(what, width, height, data).sendToTarget());
    }

    public synchronized Rect getFramingRect() {
        // Cached after the first call, so later changes to the display metrics are not picked up.
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // On a 1080x1920 display, size is 1080*5/8 = 675, left is (1080-675)/2 = 202 and top
            // is (1920-675)/2 = 622, giving Rect(202, 622, 877, 1297).
            int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - size) / 2;
            int top = (metrics.heightPixels - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Uses the whole frame, with no crop to the framing rectangle and no horizontal mirroring.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
