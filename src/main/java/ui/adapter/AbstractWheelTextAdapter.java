/*
 * Base for wheel adapters: subclasses supply getItemText and getItemsCount, which this class does
 * not define. getItemView inflates or reuses a row, finds its TextView, fills it and sizes it by
 * comparing the index with currentIndex. Data-set observers are kept in a DataSetObservable.
 */
package ui.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import ui.view.WheelAdapter;

/**
 * Wheel adapter showing text rows from an item layout; the current row's text gets the large size,
 * the others the small one. Every text view it fills is kept in getItemViews().
 */
public abstract class AbstractWheelTextAdapter implements WheelAdapter {
    protected Context context;
    private final int itemResourceId;
    private int itemTextResourceId;
    /**
     * Fixed at construction; only this index gets maxTextSize.
     */
    private final int currentIndex;
    private final int maxTextSize;
    private final int minTextSize;
    /**
     * Each distinct text view ever filled, in first-use order; nothing here removes them.
     */
    private final ArrayList<View> itemViews = new ArrayList<>();
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex, int maxTextSize, int minTextSize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    public Object getItem(int index) {
        return getItemText(index);
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        // An index outside 0 to getItemsCount minus 1 gives null instead of a view.
        if (index < 0 || index >= getItemsCount()) return null;
        // Reuses convertView when given; otherwise inflates without attaching to the parent, which
        // adds the view itself.
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        // A text resource of 0 means the item layout's root is itself the TextView.
        TextView textView = itemTextResourceId == 0 ? (TextView) convertView : (TextView) convertView.findViewById(itemTextResourceId);
        // The contains check keeps a recycled view from being listed twice.
        if (!itemViews.contains(textView)) itemViews.add(textView);
        textView.setText(getItemText(index));
        // One-argument setTextSize uses sp: with currentIndex 2, max 24 and min 14, row 2 gets 24
        // sp and every other row 14 sp.
        textView.setTextSize(index == currentIndex ? maxTextSize : minTextSize);
        return convertView;
    }

    @Override
    public View getEmptyItemView(View convertView, ViewGroup parent) {
        // Empty rows are inflated from the same item layout but get no text or size.
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
