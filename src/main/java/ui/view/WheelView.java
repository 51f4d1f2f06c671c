/*
 * Vertical picker that builds adapter rows into a LinearLayout it owns and paints that layout
 * shifted so the current item sits in the middle. Touch events go to the scroller, and doScroll
 * adds a pixel offset and turns each whole row of offset into a change of current item.
 * rebuildItems keeps just the rows in the visible range, reusing views through WheelRecycler, and
 * runs from both onMeasure and onDraw. Changing listeners hear every change of current item, and
 * scrolling listeners hear scroll start and end.
 */
package ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import ui.callback.WheelScrollListener;
import ui.callback.WheelStateListener;

/**
 * Vertical picker wheel: shows visibleItems rows of the adapter around the current item, scrolls
 * by touch and fling, and settles on the nearest row.
 */
public class WheelView extends View {
    private int currentItem;
    private int visibleItems = 5;
    /**
     * Row height in pixels, taken from the first measured row; 0 until a row has been measured.
     */
    private int itemHeight;
    final SvgAnimationFragment scroller;
    boolean isScrollingPerformed;
    /**
     * Drag offset in pixels from the centred position of the current item; positive values shift
     * the rows down.
     */
    int scrollingOffset;
    private boolean isCyclic;
    private LinearLayout itemsLayout;
    /**
     * Adapter index of the first child of itemsLayout; it can be negative, for padding rows before
     * index 0 or in cyclic mode.
     */
    private int firstItem;
    private WheelAdapter viewAdapter;
    private final WheelRecycler recycle = new WheelRecycler(this);
    private final List<WheelScrollListener> changingListeners = new LinkedList<>();
    private final List<WheelStateListener> scrollingListeners = new LinkedList<>();
    private final DataSetObserver dataObserver = new WheelDataObserver(this);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new SvgAnimationFragment(context, new WheelViewScrollListener(this));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelAdapter adapter) {
        // The observer moves from the old adapter to the new one, then every cached and shown row
        // is dropped along with the offset.
        if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(dataObserver);
        viewAdapter = adapter;
        if (viewAdapter != null) viewAdapter.registerDataSetObserver(dataObserver);
        invalidateWheel(true);
    }

    public void addChangingListener(WheelScrollListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(WheelStateListener listener) {
        scrollingListeners.add(listener);
    }

    void notifyScrollingStarted() {
        for (WheelStateListener listener : scrollingListeners) listener.onScrollStart(this);
    }

    void notifyScrollingFinished() {
        for (WheelStateListener listener : scrollingListeners) listener.onScrollEnd(this);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Ignored without an adapter or with an empty one.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        int count = viewAdapter.getItemsCount();
        // Out-of-range indexes are ignored unless the wheel is cyclic, where they wrap; e.g. with
        // 10 items, -3 becomes 7 and 12 becomes 2.
        if (index < 0 || index >= count) {
            if (!isCyclic) return;
            while (index < 0) index += count;
            index %= count;
        }
        if (index != currentItem) {
            // The new item is drawn centred; doScroll saves the offset before this call and
            // recomputes it afterwards.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            // Listeners get the old and new index only when the item actually changes.
            for (WheelScrollListener listener : changingListeners) listener.onScrolled(this, old, currentItem);
            invalidate();
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidateWheel(false);
    }

    /**
     * true drops the recycler cache, every shown row and the drag offset; false keeps them and
     * passes the shown rows and firstItem to the recycler with a new ItemRange.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycle.clearCache();
            if (itemsLayout != null) itemsLayout.removeAllViews();
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            recycle.removeInvisibleViews(itemsLayout, firstItem, new ItemRange());
        }
        invalidate();
    }

    private int getItemHeight() {
        if (itemHeight != 0) return itemHeight;
        View first = itemsLayout == null ? null : itemsLayout.getChildAt(0);
        if (first != null) itemHeight = first.getMeasuredHeight();
        // Until a row is measured, the height falls back to an even share of the view height, at
        // least 1, and is not cached; e.g. height 250 with 5 visible items gives 50.
        return itemHeight != 0 ? itemHeight : Math.max(1, getHeight() / visibleItems);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows must exist before measuring so that the first row's height can set itemHeight.
        rebuildItems();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is forced and the height left unbounded, so the layout takes the full stacked
        // height of its rows.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        View first = itemsLayout.getChildAt(0);
        if (first != null) itemHeight = first.getMeasuredHeight();
        // Without an exact height the wheel asks for visibleItems rows; e.g. 40-pixel rows and 5
        // items give 200.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * visibleItems;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The item layout sits at the top at full height; vertical placement happens in onDraw by
        // moving the canvas.
        itemsLayout.layout(0, 0, r - l, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        // Rows added since the last layout pass are measured and placed here, so they have
        // positions before drawing.
        if (rebuildItems()) {
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
        }
        canvas.save();
        // This offset puts the current row's centre at the view's centre; e.g. rows of 50, view
        // 250, current 7 and firstItem 5 give 100 + (50 - 250) / 2 = 0.
        int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or adapter-less wheel still consumes the event, so parents do not receive it.
        if (!isEnabled() || viewAdapter == null) return true;
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Once the finger moves, parents are kept from intercepting the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouch(event);
    }

    void doScroll(int delta) {
        scrollingOffset += delta;
        int height = getItemHeight();
        if (height == 0) return;
        // Whole rows in the offset; integer division rounds toward zero, so -130 with rows of 50
        // gives -2.
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        int fixPos = scrollingOffset % height;
        // A remainder of up to half a row counts as none, and a larger one moves the selection one
        // more row its way; e.g. offset 80 with rows of 50 gives count 1, remainder 30 > 25, so
        // count becomes 2.
        if (Math.abs(fixPos) <= height / 2) fixPos = 0;
        // In cyclic mode pos is wrapped back into 0 to itemCount - 1.
        if (isCyclic && itemCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            while (pos < 0) pos += itemCount;
            pos %= itemCount;
        } else if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        } else if (pos > 0 && fixPos > 0) {
            pos--;
            count++;
        } else if (pos < itemCount - 1 && fixPos < 0) {
            pos++;
            count--;
        }
        // Saved because setCurrentItem resets the offset to 0.
        int offset = scrollingOffset;
        if (pos != currentItem) setCurrentItem(pos);
        else invalidate();
        // The rows moved are taken off the offset; e.g. offset 80, rows of 50 and count 2 leave
        // -20, so the new item is drawn 20 pixels off centre and the content stays where it was.
        scrollingOffset = offset - count * height;
        // Offsets of more than the view height are folded back to between one and two heights;
        // e.g. height 250 and offset 600 become 350.
        if (getHeight() > 0 && scrollingOffset > getHeight()) scrollingOffset = scrollingOffset % getHeight() + getHeight();
    }

    /**
     * The range starts at the current row and grows one row on each side until the rows cover the
     * height; e.g. rows of 50 and height 250 give first = current - 2 and count 5. A drag widens
     * the range by one row plus one per whole row of offset.
     */
    private ItemRange getItemsRange() {
        int first = currentItem;
        int count = 1;
        while (count * getItemHeight() < getHeight()) {
            first--;
            count += 2;
        }
        if (scrollingOffset != 0 && getItemHeight() != 0) {
            if (scrollingOffset > 0) first--;
            count++;
            int empty = scrollingOffset / getItemHeight();
            first -= empty;
            count += Math.abs(empty);
        }
        return new ItemRange(first, count);
    }

    /** Fills the item layout with the rows in range; returns whether rows were added. */
    private boolean rebuildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        ItemRange range = getItemsRange();
        boolean updated = false;
        // The recycler gets the shown rows, their first index and the range, and returns the new
        // first index; when no rows remain, the range start is used instead.
        int first = recycle.removeInvisibleViews(itemsLayout, firstItem, range);
        if (itemsLayout.getChildCount() == 0) first = range.getStart();
        if (first != firstItem) updated = true;
        firstItem = first;
        // Missing rows above are inserted at the top, walking up to the range start; a null view
        // stops the walk.
        for (int i = firstItem - 1; i >= range.getStart(); i--) {
            if (!addViewItem(i, true)) break;
            firstItem = i;
            updated = true;
        }
        int index = firstItem;
        // Rows are then appended until the layout holds range.getCount() children. Each failed
        // append while the layout is still empty moves firstItem down by one, so it names the
        // first row that will exist.
        for (int i = itemsLayout.getChildCount(); i < range.getCount(); i++) {
            if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) index++;
            else updated = true;
        }
        firstItem = index;
        return updated;
    }

    private boolean addViewItem(int index, boolean first) {
        View view = getItemView(index);
        if (view == null) return false;
        if (first) itemsLayout.addView(view, 0);
        else itemsLayout.addView(view);
        return true;
    }

    private View getItemView(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return null;
        int count = viewAdapter.getItemsCount();
        // Outside cyclic mode, indexes past either end get the adapter's empty row, so the range
        // can extend beyond the data.
        boolean valid = isCyclic || (index >= 0 && index < count);
        if (!valid) return viewAdapter.getEmptyItemView(recycle.getRecycledView(), itemsLayout);
        while (index < 0) index += count;
        View view = viewAdapter.getItemView(index % count, recycle.getItemView(), itemsLayout);
        // Views without layout params get full width and content height, so the vertical layout
        // can measure them.
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }
}
