/*
 * Draws the adapter's items as centred text in a vertical strip and rolls the strip by a pixel
 * offset. setDigit and touch gestures feed scroll distances into doScroll. doScroll moves
 * scrollingOffset and advances currentItem each time the offset passes a whole item height,
 * keeping the remainder. A main-looper handler drives the Scroller one message at a time: message
 * 0 is a roll that ends by snapping the leftover offset, and message 1 is that snap, which ends by
 * clearing the offset. onDraw paints the items around currentItem, shifted by scrollingOffset.
 */
package ui.view.number;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * One digit of a NumberWheelView: a wheel of the adapter's items drawn as text, which can roll to
 * a new item.
 */
public class DigitWheel extends View {
    WheelAdapter adapter;
    int currentItem;
    private int visibleItems = 1;
    boolean isCyclic;
    boolean isScrollingPerformed;
    int scrollingOffset;
    int lastScrollY;
    Scroller scroller;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * Each message advances the scroller and passes the change since the previous step to
     * doScroll. lastScrollY holds the previous position, so a scroll must set it before its first
     * message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) doScroll(delta);
            // Ends the scroll once it is within a pixel of its target, so the loop below stops.
            if (Math.abs(currY - scroller.getFinalY()) < 1) scroller.forceFinished(true);
            // Re-posting the same what keeps a single loop per scroll and lets the end branch know
            // which kind it was.
            if (!scroller.isFinished()) sendEmptyMessage(msg.what);
            else if (msg.what == 0) justify();
            else finishScrolling();
        }
    };

    public DigitWheel(Context context) {
        super(context);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        // This is 19 dp in pixels; changing it changes the item height and so the measured height.
        paint.setTextSize(19 * getResources().getDisplayMetrics().density);
    }

    public DigitWheel setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
        return this;
    }

    public DigitWheel setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        return this;
    }

    public DigitWheel setVisibleItems(int count) {
        visibleItems = count;
        return this;
    }

    public DigitWheel setInterpolator(Interpolator interpolator) {
        // Halts any roll on the old scroller before it is replaced.
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
        return this;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemCount() == 0) return;
        int count = adapter.getItemCount();
        // Wraps the index into range, e.g. -1 with 10 items gives 9; a non-cyclic wheel ignores an
        // out-of-range index instead.
        if (isCyclic) index = ((index % count) + count) % count;
        else if (index < 0 || index >= count) return;
        currentItem = index;
        // A newly set item is shown unrolled.
        scrollingOffset = 0;
        invalidate();
    }

    /**
     * Shows digit; animated, it rolls forward to it, a whole turn when roll is set and the digit is
     * unchanged.
     */
    public void setDigit(int digit, boolean animate, boolean roll) {
        if (!animate || adapter == null) {
            setCurrentItem(digit);
            return;
        }
        int distance = digit - currentItem;
        // Rolls only forward. From 7 to 3 of 10 items, the distance -4 becomes 6 and takes 400 +
        // 6*100 = 1000 ms; with roll set, 5 to 5 becomes 10 items.
        if (distance < 0 || (distance == 0 && roll)) distance += adapter.getItemCount();
        scroll(distance, 400 + distance * 100);
    }

    private void scroll(int itemsToScroll, int time) {
        scroller.forceFinished(true);
        lastScrollY = scrollingOffset;
        // Scrolls from the current offset to itemsToScroll item heights, so a roll started
        // mid-offset still lands on the target.
        scroller.startScroll(0, lastScrollY, 0, itemsToScroll * getItemHeight() - lastScrollY, time);
        setNextMessage(0);
        startScrolling();
    }

    private StaticLayout layoutOf(CharSequence text) {
        // StaticLayout needs a positive width, which getWidth is not before layout.
        return new StaticLayout(text == null ? "" : text, paint, Math.max(1, getWidth()), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    int getItemHeight() {
        if (adapter == null || adapter.getItemCount() == 0) return 0;
        // Every item is taken to be as tall as item 0's layout.
        return layoutOf(adapter.getItem(0)).getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemCount() == 0) return;
        int itemHeight = getItemHeight();
        int count = adapter.getItemCount();
        // One item beyond the visible ones is drawn on each side, so items rolling in get painted;
        // with visibleItems 1, half is 1 and three items are drawn.
        int half = visibleItems / 2 + 1;
        canvas.save();
        // Moves the first drawn item half items above the centred slot, so the current item lands
        // in the middle, shifted by the offset.
        canvas.translate(0, (getHeight() - itemHeight) / 2f + scrollingOffset - half * itemHeight);
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            int index = isCyclic ? ((i % count) + count) % count : i;
            if (index >= 0 && index < count) layoutOf(adapter.getItem(index)).draw(canvas);
            canvas.translate(0, itemHeight);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) return false;
        // A release the detector did not use snaps the wheel to the nearest item.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) justify();
        return true;
    }

    void doScroll(int delta) {
        int itemHeight = getItemHeight();
        if (itemHeight == 0) return;
        scrollingOffset += delta;
        // Integer division truncates toward zero. With an item height of 40, an offset of -45
        // gives count -1, so pos is currentItem + 1 and the offset left is -45 + 40 = -5.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemCount = adapter.getItemCount();
        if (isCyclic) pos = ((pos % itemCount) + itemCount) % itemCount;
        else if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        }
        // Saved because setCurrentItem resets the offset to 0.
        int offset = scrollingOffset;
        if (pos != currentItem) setCurrentItem(pos);
        scrollingOffset = offset - count * itemHeight;
        invalidate();
    }

    void startScrolling() {
        isScrollingPerformed = true;
    }

    private void justify() {
        lastScrollY = 0;
        int offset = scrollingOffset;
        int itemHeight = getItemHeight();
        // Only a partial item's offset is animated back; any other offset is cleared at once.
        if (offset != 0 && Math.abs(offset) < itemHeight) {
            // Starts at 0 with lastScrollY 0, so the handler's deltas run the offset back to 0
            // from either side.
            scroller.startScroll(0, 0, 0, offset, 400);
            setNextMessage(1);
        } else {
            finishScrolling();
        }
    }

    private void finishScrolling() {
        isScrollingPerformed = false;
        scrollingOffset = 0;
        invalidate();
    }

    void setNextMessage(int what) {
        // Drops pending steps of both kinds so only one loop runs.
        clearMessages();
        handler.sendEmptyMessage(what);
    }

    void clearMessages() {
        handler.removeMessages(0);
        handler.removeMessages(1);
    }
}
