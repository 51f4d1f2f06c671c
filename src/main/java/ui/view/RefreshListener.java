/*
 * Pull-to-refresh listener that resets the controller to page 1 and reloads. The refresh indicator
 * is stopped 400 ms later, whether or not loading has finished.
 */
package ui.view;

import ui.view.refresh.XRefreshView;

class RefreshListener extends XRefreshView.SimpleXRefreshListener {
    final BaseListView controller;

    RefreshListener(BaseListView controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh(boolean isDown) {
        // Scheduled before loadData is called, so the stop runs even if loading fails.
        controller.refreshView.postDelayed(new RefreshRunnable(this), 400);
        controller.pageIndex = 1;
        controller.loadData();
    }

    @Override
    public void onLoadMore(boolean isUp) {

    }
}
