/*
 * Abstract source for a tab navigator: subclasses supply the tab count, a title view per index and
 * one indicator. Observers registered here get onChanged each time notifyDataSetChanged is called.
 */
package ui.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import ui.callback.PageListener;
import ui.callback.ScrollListener;

/**
 * Supplies a pager navigator with its tab count, one title view per tab and the indicator.
 */
public abstract class NavigatorAdapter {
    /**
     * Holds the registered observers; registering the same observer twice makes DataSetObservable
     * throw.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract ScrollListener getTitleView(Context context, int index);

    public abstract PageListener getIndicator(Context context);

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
