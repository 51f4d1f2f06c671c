/*
 * Draws over the preview using the camera manager's framing rectangle: four translucent bands
 * around it, a white outline, and a green line that steps down through it. Each draw schedules a
 * redraw of the frame area, so the line keeps moving while the view is shown. Nothing is drawn
 * until a manager with a frame is set.
 */
package util.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import core.scan.camera.CameraManager;

/**
 * Overlay of the camera preview: darkens everything outside the scan frame and draws the frame
 * with a moving scan line.
 */
public final class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        if (frame == null) return;
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // The bands reach bottom + 1 and start at right + 1, which leaves the frame's edge row and
        // column undarkened.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
        paint.setColor(Color.GREEN);
        // Advances 5 px per draw, wrapping at the frame height: with height 300 it goes 5, 10 …
        // 295, 0. The max keeps a zero height from dividing by zero.
        lineOffset = (lineOffset + 5) % Math.max(1, frame.height());
        canvas.drawLine(frame.left, frame.top + lineOffset, frame.right, frame.top + lineOffset, paint);
        // Redraws only the frame's rectangle, about every 16 ms.
        postInvalidateDelayed(16, frame.left, frame.top, frame.right, frame.bottom);
    }
}
