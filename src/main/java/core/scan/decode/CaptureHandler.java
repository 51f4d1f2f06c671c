/*
 * Runs the scan loop between the main thread and a "decode" HandlerThread. The constructor builds
 * the ZXing hints, starts the thread and the preview, and asks for the first frame. Each frame is
 * decoded on decodeHandler, which posts FAILED or SUCCEEDED back to this main-thread handler.
 * FAILED asks for another frame; SUCCEEDED stops the loop, so a further scan needs restartPreview.
 * After quit, the running flag turns late messages into no-ops.
 */
package core.scan.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import core.scan.camera.CameraManager;

import ui.activity.ZXActivity;

/**
 * Runs the scan loop: preview frames are decoded on a worker thread until one holds a code, which
 * goes to the activity with a thumbnail of the frame.
 */
public final class CaptureHandler extends Handler {
    /**
     * DECODE goes to decodeHandler; FAILED and SUCCEEDED come back to this handler.
     */
    private static final int DECODE = 0, FAILED = 1, SUCCEEDED = 2;
    private final ZXActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureHandler(ZXActivity activity, Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
                          String characterSet, CameraManager cameraManager) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
        // creates the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // Works on a copy, so the caller's map is left alone, and the format and charset arguments
        // override the same keys in baseHints.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) hints.putAll(baseHints);
        if (decodeFormats != null) hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        // An empty map is passed as null, which leaves the reader on its defaults.
        reader.setHints(hints.isEmpty() ? null : hints);
        decodeThread.start();
        // obj holds the frame bytes and arg1/arg2 its width and height, as set by
        // requestPreviewFrame.
        decodeHandler = new Handler(decodeThread.getLooper(), msg -> {
            decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            return true;
        });
        cameraManager.startPreview();
        restartPreview();
    }

    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
        Result result = null;
        try {
            // decodeWithState reuses the hints set once in the constructor; a ReaderException only
            // means this frame held no code.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException ignored) {
        } finally {
            // Clears the reader's state so the next frame starts fresh.
            reader.reset();
        }
        if (result == null) {
            obtainMessage(FAILED).sendToTarget();
            return;
        }
        int thumbWidth = source.getThumbnailWidth();
        // renderThumbnail returns ARGB ints, so the row stride equals the thumbnail width.
        Bitmap thumbnail = Bitmap.createBitmap(source.renderThumbnail(), 0, thumbWidth, thumbWidth, source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        // The third value is the thumbnail-to-frame scale; a 640-wide thumbnail of a 1280-wide
        // frame gives 0.5.
        obtainMessage(SUCCEEDED, new Object[]{result, thumbnail, (float) thumbWidth / source.getWidth()}).sendToTarget();
    }

    @Override
    public void handleMessage(Message message) {
        // Drops any result that arrives after quit.
        if (!running) return;
        if (message.what == SUCCEEDED) {
            Object[] parts = (Object[]) message.obj;
            activity.handleDecodeResult((Result) parts[0], (Bitmap) parts[1], (Float) parts[2]);
        } else if (message.what == FAILED) {
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    public void restartPreview() {
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    public void quit() {
        running = false;
        cameraManager.stopPreview();
        // Quitting the thread discards queued frames, and the two removeMessages calls clear
        // results already posted here.
        decodeThread.quit();
        removeMessages(FAILED);
        removeMessages(SUCCEEDED);
    }
}
