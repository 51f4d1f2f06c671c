package ui.view;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps views removed from the wheel's item layout so they can be reused. Views for real item
 * positions, or for any position on a cyclic wheel, go to itemViews. Views for positions outside
 * the adapter on a non-cyclic wheel go to recycledViews. Both lists are created on first use, and
 * the getters hand views back oldest first.
 */
public class WheelRecycler {

    private WheelView wheel;
    private List<View> recycledViews;
    private List<View> itemViews;

    public WheelRecycler(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * Walks the children from the first item index and caches and removes every view whose index
     * is outside range. It returns the updated first index. For example, first 5 with children for
     * 5, 6 and 7 and a range of 6 to 7 removes the view for 5 and returns 6.
     */
    public int removeInvisibleViews(LinearLayout items, int first, ItemRange range) {
        int i = 0;
        int itemIndex = first;
        // removed children shift the rest left, so the index only advances on kept views
        while (i < items.getChildCount()) {
            if (!range.contains(itemIndex)) {
                cacheView(items.getChildAt(i), itemIndex);
                items.removeViewAt(i);
                // Only removals at the front shift the first visible index. Removals further along
                // leave it unchanged.
                if (i == 0) {
                    first++;
                }
            } else {
                i++;
            }
            itemIndex++;
        }
        return first;
    }
    
    public View getRecycledView() {
        return pollFirstView(recycledViews);
    }

    public View getItemView() {
        return pollFirstView(itemViews);
    }

    public void clearCache() {
        if (itemViews != null) {
            itemViews.clear();
        }
        if (recycledViews != null) {
            recycledViews.clear();
        }
    }

    /**
     * Returns the list so that the caller can store one that was just created.
     */
    private List<View> addToList(View view, List<View> cache) {
        if (cache == null) {
            cache = new LinkedList<View>();
        }
        cache.add(view);
        return cache;
    }

    private void cacheView(View view, int itemIndex) {
        int cacheCount = wheel.getViewAdapter().getItemsCount();
        if ((itemIndex < 0 || itemIndex >= cacheCount) && !wheel.isCyclic()) {
            recycledViews = addToList(view, recycledViews);
        } else {
            // Brings a negative index into range for cyclic wheels before reducing it modulo the
            // count. For example, -2 with 10 items becomes 8.
            while (itemIndex < 0) {
                itemIndex += cacheCount;
            }
            int index =itemIndex % cacheCount;

            itemViews = addToList(view, itemViews);
        }
    }

    /**
     * Returns null when the list was never created or is empty.
     */
    private View pollFirstView(List<View> cache) {
        if (cache != null && cache.size() > 0) {
            View view = cache.get(0);
            cache.remove(0);
            return view;
        }
        return null;
    }
}
