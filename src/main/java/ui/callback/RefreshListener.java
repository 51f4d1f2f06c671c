/*
 * Refresh and load-more contract tied to an XRefreshView, with enable switches, header and footer
 * release callbacks, a loading flag and a footer height.
 */
package ui.callback;

import ui.view.refresh.XRefreshView;

public interface RefreshListener {

    void onLoadMore();

    void onRefresh();

    boolean isLoading();

    void setRefreshView(XRefreshView refreshView);

    void setLoadEnabled(boolean loadEnabled);

    void setRefreshEnabled(boolean refreshEnabled);

    void onHeaderRelease();

    void onFooterRelease();

    int getFooterHeight();
}
