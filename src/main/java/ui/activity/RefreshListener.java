/*
 * Handles pull-to-refresh for a BaseListActivity: it resets the page to 1, requests it again, and
 * stops the header after 400 ms.
 */
package ui.activity;

import ui.view.refresh.XRefreshView;

class RefreshListener extends XRefreshView.SimpleXRefreshListener {
    final BaseListActivity owner;

    RefreshListener(BaseListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(boolean isSilence) {

    }

    @Override
    public void onRefresh(boolean isSilence) {
        owner.refreshView.postDelayed(new RefreshStopTask(this), 400L);
        owner.page = 1;
        owner.requestPage();
    }
}
