/*
 * Contract for a pull-to-refresh header driven through refresh, move, complete, show, hide and
 * reset calls; it reports its height and is given the last refresh time.
 */
package ui.callback;

public interface RefreshHeaderListener {

    void onRefresh();

    void setRefreshing(boolean isRefreshing);

    void onHeaderMove(double moved, int headerHeight, int extraHeight);

    void onRefreshComplete();

    void onHeaderShow();

    void onHeaderHide();

    void onHeaderReset();

    int getHeaderHeight();

    void setRefreshTime(long lastRefreshTime);

}
