package ui;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

    final AdapterOwner owner;

    AdapterDataObserver(AdapterOwner owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.indicator.setCount(owner.adapter.getCount());
        owner.refresh();
    }

    @Override
    public void onInvalidated() {

    }
}
