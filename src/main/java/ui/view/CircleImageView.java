/*
 * ImageView that draws its drawable clipped to a circle (type 1) or a rounded rectangle (type 2),
 * with an optional stroked border. The image is painted through a BitmapShader, which updateShader
 * rebuilds and scales on every draw. onMeasure forces circles to be square and sets their radius.
 * onSizeChanged and setBorder compute the image and border rectangles that onDraw uses. With
 * borderOverlay off, the image is shrunk by the border width on each side. With it on, the border
 * is drawn over the image.
 */
package ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.renqiqu.live.R;

public class CircleImageView extends AppCompatImageView {
    /**
     * 图形类别 1和2
     */
    private int type;
    /**
     * 圆角半径
     */
    private int radius;
    /**
     * 边框宽度
     */
    private int borderWidth = 0;
    /**
     * 边框颜色
     */
    private int borderColor = Color.BLACK;

    /**
     * 圆形尺寸
     */
    private int viewSize;
    /**
     * 是否覆盖边框
     */
    private boolean borderOverlay;
    /**
     * 着色器
     */
    private BitmapShader bitmapShader;
    /**
     * 画笔
     */
    private Paint imagePaint;
    /**
     * Image area for rounded rectangles, origin-anchored. It stays null for circles until
     * setBorder changes the width.
     */
    private RectF bitmapRect;

    /**
     * 圆形半径
     */
    private float circleRadius;
    private final RectF borderRect = new RectF();
    private final Paint borderPaint = new Paint();

    /**
     * 着色器矩阵
     */
    private Matrix shaderMatrix;

    /**
     * 圆角矩形
     */
    private static final int TYPE_ROUNDRECTANGLE = 2;
    /**
     * 圆形
     */
    private static final int TYPE_CIRCLE = 1;


    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The numeric indices are positions within the CircleImageView_new styleable array: 0
        // colour, 1 overlay, 2 border width, 3 radius, 4 type. They must follow that array's
        // order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView_new);
        radius = a.getDimensionPixelSize(3, dp2px(10));
        type = a.getInt(4, TYPE_CIRCLE);
        borderWidth = a.getDimensionPixelSize(2, 0);
        borderColor = a.getColor(0, Color.BLACK);
        borderOverlay = a.getBoolean(1, false);
        a.recycle();
        shaderMatrix = new Matrix();
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (type == TYPE_ROUNDRECTANGLE) {
            bitmapRect = new RectF(0, 0, w, h);
            // Inset followed by the negative offset leaves a rectangle of (w - 2bw) by (h - 2bw)
            // at the origin. For w=200, h=100, bw=4 this gives (0,0,192,92), and onDraw translates
            // the canvas by 4 to place it at (4,4,196,96).
            if (borderWidth > 0 && !borderOverlay) {
                bitmapRect.inset(borderWidth, borderWidth);
                bitmapRect.offset(-borderWidth, -borderWidth);
            }
            borderRect.set(computeSquareRect());
            // The border follows the centred square rather than the full view. Half-width inset
            // keeps the centred stroke inside it, and integer division turns bw=5 into an inset of
            // 2.
            borderRect.inset(borderWidth / 2, borderWidth / 2);
        } else {
            borderRect.set(computeSquareRect());
            // For a 100px square and bw=4, the radius is 48, so the 4px stroke spans 46 to 50 from
            // the centre.
            circleRadius = (float) Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f);
        }
    }

    public void setBorderColor(int borderColor) {
        setBorder(borderWidth, borderColor);
    }

    public void setBorderWidth(int borderWidth) {
        setBorder(borderWidth, borderColor);
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * 设置圆角半径
     *
     * @param r 半径
     */
    public void setRadius(int r) {
        // 圆形无需设置半径
        if (type == TYPE_CIRCLE) {
            return;
        }
        // The argument is in dp. Circles ignore it because onMeasure derives their radius from the
        // size.
        r = dp2px(r);
        if (radius != r) {
            radius = r;
            invalidate();
        }
    }

    /**
     * 设置圆角类型
     *
     * @param type 参数
     */
    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            // Invalid types fall back to circle. requestLayout lets onMeasure square the view, and
            // the direct onSizeChanged call rebuilds the rectangles at the current size.
            if (this.type != TYPE_ROUNDRECTANGLE && this.type != TYPE_CIRCLE) {
                this.type = TYPE_CIRCLE;
            }
            requestLayout();
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null || canvas == null) {
            return;
        }
        updateShader();
        if (type == TYPE_ROUNDRECTANGLE) {
            if (borderWidth > 0) {
                if (borderOverlay) {
                    canvas.drawRoundRect(bitmapRect, radius, radius, imagePaint);
                    // The border rectangle sits half a width inside, so its corner radius is
                    // reduced by the same amount to follow the image edge.
                    canvas.drawRoundRect(borderRect, radius - borderWidth / 2, radius - borderWidth / 2, borderPaint);
                } else {
                    canvas.save();
                    canvas.translate(borderWidth, borderWidth);
                    // The canvas is shifted by the border width to place the origin-anchored
                    // bitmapRect. The corner radius shrinks by the same width.
                    canvas.drawRoundRect(bitmapRect, radius - borderWidth, radius - borderWidth, imagePaint);
                    canvas.restore();
                    canvas.drawRoundRect(borderRect, radius - borderWidth / 2, radius - borderWidth / 2, borderPaint);
                }
            } else {
                if (bitmapRect != null) {
                    canvas.drawRoundRect(bitmapRect, radius, radius, imagePaint);
                }
            }
        } else {
            canvas.save();
            float bw = borderWidth;
            // Integer division happens before the float conversion, so a 101px view gives a centre
            // of 50.
            float x = viewSize / 2;
            float y = viewSize / 2;
            float r = radius;
            // For viewSize 100 and bw 4, the translated centre 46 lands at 50 in view space with
            // radius 46. The image therefore stops where the border stroke (46 to 50) begins.
            if (!borderOverlay && bw > 0) {
                canvas.translate(bw, bw);
                x -= bw;
                y -= bw;
                r -= bw;
            }
            canvas.drawCircle(x, y, r, imagePaint);
            canvas.restore();
            if (bw > 0) {
                canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), circleRadius, borderPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type == TYPE_CIRCLE) {
            // Circles are measured as a square of the smaller side. A zero size keeps the super
            // measurement and the old radius.
            viewSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
            if (viewSize == 0) {
                return;
            }
            radius = viewSize / 2;
            setMeasuredDimension(viewSize, viewSize);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Only the type and radius are saved and restored. Border width, colour and overlay
            // come from attributes or setters.
            super.onRestoreInstanceState(bundle.getParcelable("state_instance"));
            type = bundle.getInt("state_type");
            radius = bundle.getInt("state_border_radius");
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("state_instance", super.onSaveInstanceState());
        bundle.putInt("state_type", type);
        bundle.putInt("state_border_radius", radius);
        return bundle;
    }

    public void setBorder(int borderWidth, int color) {
        if (this.borderWidth == borderWidth && this.borderColor == color) {
            return;
        }
        // Both shapes' geometry is rebuilt here, not only the current type's, using the view's
        // present width and height.
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            borderPaint.setStrokeWidth(this.borderWidth);
            bitmapRect = new RectF(0, 0, getWidth(), getHeight());
            if (borderWidth > 0 && !borderOverlay) {
                bitmapRect.inset(this.borderWidth, this.borderWidth);
                bitmapRect.offset(-this.borderWidth, -this.borderWidth);
            }
            borderRect.set(computeSquareRect());
            // The radius is computed from the rebuilt square rect, before it is inset.
            circleRadius = (float) Math.min((borderRect.height() - this.borderWidth) / 2.0f, (borderRect.width() - this.borderWidth) / 2.0f);
            borderRect.inset(this.borderWidth / 2, this.borderWidth / 2);
        }

        if (this.borderColor != color) {
            this.borderColor = color;
            borderPaint.setColor(this.borderColor);
        }
        invalidate();
    }

    /**
     * 更新着色器
     */
    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        // The scale below anchors the bitmap at the shader origin without translation, so any
        // excess is cropped at the right and bottom.
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        float scale = 1.0f;
        if (type == TYPE_CIRCLE) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The shorter bitmap side is scaled to fill the image diameter. For a 200x300 bitmap,
            // viewSize 100 and bw 4 without overlay, the scale is 92/200 = 0.46.
            scale = ((borderOverlay ? viewSize : viewSize - 2 * borderWidth) * 1.0f) / size;
        } else if (type == TYPE_ROUNDRECTANGLE) {
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                int width = borderOverlay ? getWidth() : getWidth() - 2 * borderWidth;
                int height = borderOverlay ? getHeight() : getHeight() - 2 * borderWidth;
                // Taking the larger ratio makes the image cover both dimensions. For a 200x100
                // view, no border and a 100x100 bitmap, the scale is max(2, 1) = 2. An exact size
                // match keeps scale 1.
                scale = Math.max((width * 1.0f) / bitmap.getWidth(), (height * 1.0f) / bitmap.getHeight());
            }
        }
        shaderMatrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(shaderMatrix);
        imagePaint.setShader(bitmapShader);
    }

    /**
     * Largest square in the padded content area, centred. A 200x100 view with no padding gives
     * (50,0,150,100).
     */
    private RectF computeSquareRect() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2.0f;
        float top = getPaddingTop() + (height - size) / 2.0f;
        return new RectF(left, top, left + size, top + size);
    }

    /**
     * Bitmap drawables are used directly. Any other drawable is rendered into a new ARGB_8888
     * bitmap, and updateShader calls this on every draw.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap;
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
        // Drawables with no intrinsic size (-1 or 0), as colour drawables, use the view size.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * description: dp转px
     *
     * @param dp 数值
     * @return int 数值
     */
    public int dp2px(int dp) {
        // The cast truncates fractional pixels. For example, 10dp at density 1.5 gives 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
