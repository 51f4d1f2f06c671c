/*
 * Keeps a PagerNavigator in step with its adapter: on each data change it resets the indicator's
 * page count from the adapter, then refreshes the navigator.
 */
package ui;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

    final PagerNavigator owner;

    AdapterDataObserver(PagerNavigator owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.indicator.setPageCount(owner.adapter.getCount());
        owner.refresh();
    }

    @Override
    public void onInvalidated() {

    }
}
