package ui.view.refresh;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ends the refresh of the XRefreshView around a list once the list's data has changed.
 */
public class RefreshAdapterObserver extends RecyclerView.AdapterDataObserver {
    private XRefreshView refreshView;
    private boolean registered;

    public void attach(RecyclerView.Adapter<?> adapter, XRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void markRegistered() {
        registered = true;
    }

    @Override
    public void onChanged() {
        if (refreshView != null) refreshView.stopRefresh();
    }
}
