/*
 * Advances the owning list activity's page and requests it whenever the adapter's load-more module
 * asks for more.
 */
package ui.activity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final BaseListActivity owner;

    LoadMoreListener(BaseListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.page++;
        owner.requestPage();
    }
}
