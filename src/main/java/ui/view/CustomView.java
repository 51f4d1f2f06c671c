/*
 * Lets the user drag a finger to lay a trail of gift images: while enabled, touches become centre
 * points spaced about one gift size apart, and each draw paints the gift bitmap centred on each
 * point, up to 500, over a dashed border. onTouchEvent feeds addGiftPoint, which drops points
 * whose square would cross the view edge and sets needsRedraw so the touch handler knows whether
 * to invalidate. onDraw reports the drawn count to the listener. lastX/lastY hold the anchor that
 * the next spacing check measures from, and onMeasure sizes the view from the screen rather than
 * the parent's specs.
 */
package ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import entity.ConfigInfo;

import java.util.LinkedList;
import java.util.List;

import store.BaseConfig;

public  class CustomView extends View {

    // 礼物图片的宽度
    private static int maxGiftWidth = 20;

    // 虚线的长度
    private static int dashLength = 20;


    // 两个连续的点之间应该有图片宽度的距离
    private static int touchSpacing = 0;

    /**
     * Upper bound on how many points are drawn and reported; points past it stay in the list but
     * onDraw ignores them and they no longer trigger redraws.
     */
    private static int maxGiftCount = 500;

    /**
     * Gates both border drawing and touch handling; when false, onTouchEvent returns false, so the
     * gesture is not delivered here.
     */
    private boolean enabled = false;


    // 礼物图片
    private Bitmap giftBitmap;

    private Paint bitmapPaint;

    private Paint borderPaint;

    private int viewWidth;

    private int viewHeight;

    /**
     * Anchor of the trail in whole pixels: the last added point, from which the next MOVE's
     * distance is measured.
     */
    private int lastX;

    private int lastY;

    private Path trailPath;

    private Context context;

    /**
     * Centre points of the gifts in the order they were added; drawing, the bounds checks and the
     * count callback all read this list.
     */
    private List<PointF> giftPoints;

    /**
     * Set by addGiftPoint to say whether the last point was kept and still under the cap;
     * onTouchEvent invalidates only when it is true.
     */
    private boolean needsRedraw;

    //画布上绘制Gift图片区域
    private RectF giftRect;

    //礼物尺寸
    private int giftSize;


    private OnDrawNumberListener drawNumberListener;

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public CustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;

        bitmapPaint = new Paint();
        bitmapPaint.setColor(Color.BLACK);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStrokeWidth(6f);
        bitmapPaint.setStyle(Paint.Style.STROKE);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.parseColor("#666666"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6f);
        borderPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0));

        trailPath = new Path();

        giftPoints = new LinkedList<>();
        giftRect = new RectF();
        // Only a non-null config overrides the width; otherwise the previous static value stays.
        ConfigInfo configInfo = BaseConfig.getConfigInfo();
        if (configInfo !=null){
            maxGiftWidth = configInfo.MaxDrawGitfWidth;
        }
        giftSize = maxGiftWidth;
    }



    /**
     * True when the giftSize square centred on the point lies fully inside the view. giftSize/2 is
     * integer division, so for giftSize 41 the margin is 20, and a point at x=20 in a 400-wide
     * view passes.
     */
    private boolean isInsideBounds(PointF point) {
        if ((point.x-giftSize/2<0)||(point.x+giftSize/2>viewWidth)){
            return false;
        }
        return !(point.y-giftSize/2 < 0) && !(point.y+giftSize/2 > viewHeight);

    }

    /**
     * Returns the live list, not a copy, so a caller's changes show on the next draw; the list is
     * created if still null.
     */
    public List<PointF> getGiftPointF(){
        if (giftPoints == null){
            giftPoints = new LinkedList<>();
        }
        return giftPoints;
    }

    /**
     * Returns the number of recorded points, not giftSize, including any beyond maxGiftCount.
     */
    public int getGiftSize() {
        if (giftPoints == null){
            giftPoints = new LinkedList<>();
        }
        return giftPoints.size();
    }
    public int getScreenHeight() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
    public int getScreenWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (enabled) {
            drawBorder(canvas);
        }
        //通知回调当前画布上的礼物数量
        if (drawNumberListener !=null){
            // The reported count is capped, so 620 stored points report 500, matching what the
            // loop below draws.
            if (giftPoints.size() >= maxGiftCount){
                drawNumberListener.onDrawNumber(maxGiftCount);
            }else {
                drawNumberListener.onDrawNumber(giftPoints.size());
            }
        }

        //在每个记录的点上绘制礼物图片
        for (int i = 0;i<giftPoints.size() && i< maxGiftCount;i++){
            drawGift(canvas, giftPoints.get(i));
        }
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the screen width minus 10dp and height is 1.5 times that, with menuHeight kept
        // free below; neither measure spec is read. Example at 1080x1920 and density 3: menuHeight
        // 399, scrollWidth 1050, height 1575, realHeight 1974 exceeds 1920, so one loop pass gives
        // height 1521 and width 1050*1521/1575 = 1014.
        int menuHeight = dpToPx(133);
        int scrollWidth = getScreenWidth() - dpToPx(10);
        ///正常的宽度 * 1.5
        int height = scrollWidth / 2 * 3;
        int realHeight = height + menuHeight;
        int realWidth = scrollWidth ;
        int i = 0;
        // realWidth starts equal to scrollWidth, so the loop runs only when height plus menu is
        // taller than the screen; each pass gives up 5dp more and scales the width to keep the 2:3
        // ratio.
        while (realHeight > getScreenHeight() || realWidth > scrollWidth) {
            //逐步减小高度并按比例缩小宽度，直到适配屏幕
            height = getScreenHeight() - menuHeight - dpToPx(i);
            realWidth = scrollWidth * height / (scrollWidth / 2 * 3);
            realHeight = height + menuHeight;
            i += 5;
        }

        // The measured height excludes menuHeight, which was added only to test the fit against
        // the screen.
        setMeasuredDimension(realWidth, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Kept for the bounds check and the border, which run later in addGiftPoint and onDraw.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }

        int action = event.getAction();
        switch (action) {
            // Starts a new trail at the finger and tries to place a gift there at once.
            case MotionEvent.ACTION_DOWN: {
                //第一次按下数据准备触发
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                trailPath.moveTo(lastX, lastY);
                addGiftPoint(new PointF(event.getX(), event.getY()));
                break;
            }


            // A step is taken once the finger has moved at least giftSize - touchSpacing on either
            // axis from the anchor, not by straight-line distance.
            case MotionEvent.ACTION_MOVE: {
                //移动触摸的距离
                int dx = (int) Math.abs(event.getX() - lastX);
                int dy = (int) Math.abs(event.getY() - lastY);

                trailPath.lineTo(event.getX(), event.getY());
                // 检查是否需要填充新的点
                //如果当前位置超过（宽度-触摸事件间距） 即触摸事件间距 才将当前位置送入等待绘制点集集合
                if (dx >= (giftSize - touchSpacing) || dy >= (giftSize - touchSpacing)) {
                    //计算开始触摸点和当前位置中间需要插入的插值点数
                    List<PointF> interpolatedPoints = interpolatePoints(new PointF(lastX, lastY), new PointF((int) event.getX(), (int) event.getY()));
                    // Example with giftSize 40, spacing 0, anchor (100,100) and finger (190,100):
                    // (140,100) and (180,100) are added and the anchor moves to (180,100), leaving
                    // the 10px remainder for later moves.
                    if (interpolatedPoints.size() > 0) {
                        //将插值点追加入等待绘制点集集合
                        for (int i = 0; i < interpolatedPoints.size(); i++) {
                            addGiftPoint(interpolatedPoints.get(i));
                        }
                        PointF giftPoint = interpolatedPoints.get(interpolatedPoints.size() - 1);
                        lastX = (int) giftPoint.x;
                        lastY = (int) giftPoint.y;
                    } else {
                        // When interpolation yields nothing, the finger position itself becomes
                        // the point and the new anchor.
                        lastX = (int) event.getX();
                        lastY = (int) event.getY();
                        //不需要插值直接把当前位置插入等待绘制集合
                        addGiftPoint(new PointF(event.getX(), event.getY()));
                    }
                }
                break;
            }


            case MotionEvent.ACTION_UP: {
                // Lifting or cancelling clears the flag after one final redraw, so the check below
                // does not invalidate a second time.
                needsRedraw = false;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                needsRedraw = false;
                invalidate();
                break;
            }
        }

        //该变量在 addGiftPoint()更新
        //如果当前绘制点有效则重绘
        if (needsRedraw) {
            this.invalidate();
        }
        // Consuming every event while enabled keeps MOVE and UP events coming to this view.
        return true;
    }



    /**
     * Adds the point, then takes it back out if its gift square would cross the view edge, leaving
     * needsRedraw false. Past maxGiftCount, points are still stored but needsRedraw is forced
     * false, so further strokes stop invalidating.
     */
    private synchronized void addGiftPoint(PointF point) {
        giftPoints.add(point);
        needsRedraw = isInsideBounds(point);
        if (!needsRedraw) {
            giftPoints.remove(point);
        }
        if (giftPoints.size() > maxGiftCount){
            needsRedraw = false;
        }
    }



    /**
     * Walks from start toward end in steps of giftSize - touchSpacing along the direction vector
     * and returns each step that does not pass end; start is never included, and end only when a
     * step lands exactly on it. The length and each step are truncated to whole pixels.
     */
    private List<PointF> interpolatePoints(PointF start, PointF end) {
        float dx = end.x - start.x;
        float dy = end.y - start.y;

        PointF currentPoint = new PointF(start.x, start.y);

        List<PointF> points = new LinkedList<>();

        //是否继续插值
        boolean keepGoing = true;

        while (keepGoing) {
            PointF newPoint = new PointF();

            //总间距
            double total = (int) Math.sqrt(dx * dx + dy * dy);

            //x轴增量
            newPoint.x = currentPoint.x + (int) ((giftSize - touchSpacing) * dx / total);

            //y轴增量
            newPoint.y = currentPoint.y + (int) ((giftSize - touchSpacing) * dy / total);

            // The stop test depends on direction: a step is rejected once either coordinate passes
            // end. A zero dx or dy takes the not-greater-than-zero branch, so for a horizontal
            // move y stays equal to end.y and never stops the walk by itself.
            if (dx > 0) {
                if (dy > 0){
                    if (newPoint.x > end.x || newPoint.y > end.y){
                        keepGoing = false;
                    }
                }else {
                    if (newPoint.x > end.x || newPoint.y < end.y){
                        keepGoing = false;
                    }
                }
            }else {
                if (dy > 0){
                    if (newPoint.x < end.x || newPoint.y > end.y){
                        keepGoing = false;
                    }
                }else {
                    if (newPoint.x < end.x || newPoint.y < end.y){
                        keepGoing = false;
                    }
                }
            }

            if (keepGoing) {
                points.add(newPoint);
            }

            // A rejected step still becomes currentPoint, but the loop ends right after, so it is
            // discarded.
            currentPoint = newPoint;
        }

        return points;
    }

    /**
     * Also switches the trail on or off: the gated border and touch handling read the same flag.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    /**
     * The image drawn at every point; set it before points are drawn.
     */
    public void setGiftBitmap(Bitmap giftBitmap) {
        this.giftBitmap = giftBitmap;
    }

    /**
     * Only one listener is held; a new one replaces the old, and onDraw calls it on every draw.
     */
    public void setDrawNumberCallBack(OnDrawNumberListener drawNumberListener) {
        this.drawNumberListener = drawNumberListener;
    }

    public interface OnDrawNumberListener{
        void onDrawNumber(int number);
    }

    /**
     * Four dashed lines along the edges, sized by onSizeChanged; drawn before the gifts so the
     * gifts paint over them.
     */
    private void drawBorder(Canvas canvas) {
        canvas.drawLine(0, 0, viewWidth, 0, borderPaint);
        canvas.drawLine(0, 0, 0, viewHeight, borderPaint);
        canvas.drawLine(viewWidth, 0, viewWidth, viewHeight, borderPaint);
        canvas.drawLine(0, viewHeight, viewWidth, viewHeight, borderPaint);
    }


    /**
     * Scales the whole bitmap, as the source rect is null, into the giftSize square centred on the
     * point.
     */
    private void drawGift(Canvas canvas, PointF point) {
        giftRect.left = point.x - giftSize/2;
        giftRect.right = point.x + giftSize/2;
        giftRect.top = point.y - giftSize/2;
        giftRect.bottom = point.y + giftSize/2;
        canvas.drawBitmap(giftBitmap, null, giftRect, bitmapPaint);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 133dp at density 2.75
     * gives 365.75, then 366.
     */
    public int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
