/*
 * Load-more callback that advances the controller's page index by one and then asks it to load
 * that page.
 */
package ui.view;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final BaseListView controller;

    LoadMoreListener(BaseListView controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadMore() {
        controller.pageIndex++;
        controller.loadData();
    }
}
