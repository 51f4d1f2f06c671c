/*
 * QR-code scan screen that opens the camera behind a SurfaceView, decodes frames through a
 * CaptureHandler, and accepts only codes meant for authorized login. Each onResume builds a fresh
 * CameraManager and opens the camera at once if the surface exists; otherwise it waits for
 * surfaceCreated. onPause stops the handler, closes the camera, and removes the surface callback
 * if no surface was made. hasSurface links these callbacks so the camera is opened once per
 * surface.
 */
package ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.renqiqu.live.R;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import core.scan.decode.FinishListener;
import core.scan.decode.ScanSource;

import ui.base.BaseActivity;
import ui.util.DisplayUtils;

import util.zxing.view.ViewfinderView;

public class ZXActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = ZXActivity.class.getSimpleName();

    private core.scan.decode.InactivityTimer inactivityTimer;
    private core.scan.decode.BeepManager beepManager;

    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume can open the
     * camera immediately.
     */
    private boolean hasSurface;
    private ScanSource sourceType;
    private Collection<com.google.zxing.BarcodeFormat> decodeFormats;
    private Map<com.google.zxing.DecodeHintType, ?> decodeHints;
    private String characterSet;

    private core.scan.camera.CameraManager cameraManager;
    /**
     * Null while paused and until the camera opens, so getCaptureHandler can return null.
     */
    private core.scan.decode.CaptureHandler captureHandler;

    private ViewfinderView viewfinderView;

    private TextView lookTextView;
    private ImageButton backButton;

    // 弹出问题引导框
    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        // Both the OK button and cancelling the dialog go to a FinishListener for this activity.
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    private void initCaptureViews() {
        // Starts false, so the first resume waits for the surface callback.
        hasSurface = false;
        inactivityTimer = new core.scan.decode.InactivityTimer(this);
        beepManager = new core.scan.decode.BeepManager(this);

        lookTextView = findViewById(R.id.capture_tv_look);
        lookTextView.setOnClickListener(new ZXWebClickListener(this));
        backButton = findViewById(R.id.capture_imageview_back);
        backButton.setOnClickListener(new ZXFinishClickListener(this));
    }

    public void handleDecodeResult(Result rawResult, Bitmap barcode, float scaleFactor) {
        inactivityTimer.onActivity();
        // Each call counts as activity for the inactivity timer. Results without a barcode image
        // or without a result are otherwise ignored.
        boolean hasBarcode = barcode != null;
        if (hasBarcode && rawResult != null) {
            final String resultText = rawResult.getText();
            // Text without the expected login marker shows an error toast and restarts the preview
            // to keep scanning. Matching text goes to AccreditLoginActivity, and this screen
            // finishes.
            if (!resultText.contains("auth.example")) {
                Toast.makeText(this, getString(R.string.zxing_error_prompt_for_login), Toast.LENGTH_SHORT).show();
                captureHandler.restartPreview();
            } else {
                Intent intent = new Intent(this, AccreditLoginActivity.class);
                intent.putExtra("text", rawResult.getText());
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transparent status bar is set before super.onCreate. The screen stays on while
        // scanning.
        DisplayUtils.setTransparentStatusBar(getWindow());
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_z_x);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initCaptureViews();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (captureHandler != null) {
            // The handler is stopped before the camera driver closes. It is then set to null so
            // the next initCamera creates a new one.
            captureHandler.quit();
            captureHandler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // Without a surface the callback is still registered, so it is removed here.
        if (!hasSurface) {
            SurfaceView surfaceView = findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new CameraManager is made on each resume, since onPause closed the previous one's
        // driver.
        cameraManager = new core.scan.camera.CameraManager(getApplication());

        viewfinderView = findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);

        captureHandler = null;
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
        inactivityTimer.onResume();
        sourceType = ScanSource.NONE;
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public core.scan.camera.CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            // A null holder throws instead of reaching the camera error dialog.
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An already open camera is left as it is, so repeated calls do nothing.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is created only after the driver opens. Both IO and runtime failures are
            // logged and show the error dialog.
            if (captureHandler == null) {
                captureHandler = new core.scan.decode.CaptureHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraErrorDialog();
        }
    }
}
