/*
 * RecyclerView adapter base that puts an optional header view at position 0 and an optional footer
 * view after the getDataCount data items. The header and footer get view types -3 and -1 and
 * holders from createSpecialHolder. Data positions reach subclass methods with the one header slot
 * subtracted. removeFooter and showFooter toggle the footer slot and send matching notifications,
 * and updateLoadMoreState keeps a RefreshListener footer in step with the data. Inside an
 * XRefreshView, a RefreshAdapterObserver is registered once.
 */
package ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ui.callback.RefreshListener;
import ui.view.refresh.RefreshAdapterObserver;
import ui.view.refresh.XRefreshView;
import app.ui.ViewUtils;

public abstract class HeaderFooterAdapter<VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {
    protected View footerView = null;
    protected View headerView = null;
    private boolean mLoadMore = true;
    private boolean footerHidden = false;

    public abstract int getDataCount();
    private XRefreshView refreshView;
    private final RefreshAdapterObserver refreshObserver = new RefreshAdapterObserver();
    /**
     * Acts only when load-more is on and the footer implements RefreshListener. With loading true
     * it enables a footer that is not already loading. With loading false it disables a loading
     * footer when there is no data, and enables an idle footer when there is data.
     */
    private void updateLoadMoreState(View footer, boolean loading) {
        if (!mLoadMore || footer == null)
            return;
        if (!(footer instanceof RefreshListener))
            return;

        RefreshListener view = (RefreshListener) footer;
        if (loading) {
            if (!view.isLoading()) {
                view.setRefreshEnabled(loading);
            }
        } else {
            if (getDataCount() == 0 && view.isLoading()) {
                view.setRefreshEnabled(false);
            } else if (getDataCount() != 0 && !view.isLoading()) {
                view.setRefreshEnabled(true);
            }
        }
    }

    public boolean isFooterPosition(int position) {
        int headerCount = getHeaderCount();
        // With a header and 5 data items, positions 0 to 5 are the header and the data, and any
        // position from 6 on counts as footer.
        return (footerView != null && position >= getDataCount() + headerCount);
    }
    public boolean isHeaderPosition(int position){
        return getHeaderCount() > 0 && position == 0;
    }
    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }
    public boolean isDataEmpty(){
        return getDataCount() == 0;
    }
    public void removeFooter() {
        if (!footerHidden) {
            // The removal is notified before footerHidden is set, while the count still includes
            // the footer. For example, 1 header, 5 items and a footer give a count of 7 and a
            // removed index of 6.
            notifyItemRemoved(getItemCount() - 1);
            footerHidden = true;
        }
    }

    @Override
    final public int getItemCount() {
        int dataCount = getDataCount();
        int itemCount = dataCount + getHeaderCount();
        if (footerView != null && !footerHidden) {
            itemCount++;
        }
        return itemCount;
    }




    // View types: -3 header, -1 footer, -4 default data item
    @Override
    final public int getItemViewType(int position) {

        if (isHeaderPosition(position)) {
            return -3;
        }
        if (isFooterPosition(position)) {

            return -1;
        }
        if(getHeaderCount() > 0)
            position -= 1;
        return getDataItemViewType(position);
    }

    public int getDataItemViewType(int position) {
        return -4;
    }

    public abstract void bindDataHolder(VH holder, int position, boolean animate);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        ViewParent parent = recyclerView.getParent();
        if (parent != null && parent instanceof XRefreshView) {
            refreshView = (XRefreshView) recyclerView.getParent();
            if(refreshView != null && !refreshObserver.isRegistered()){
                refreshObserver.attach(this, refreshView);
                refreshObserver.markRegistered();
                registerAdapterDataObserver(refreshObserver);
            }
        }

    }

    @Override
    final public void onBindViewHolder(VH holder, int position) {
        int headerCount = getHeaderCount();
        // With a header, position 3 binds data index 2.
        if (!isHeaderPosition(position) && !isFooterPosition(position))
            bindDataHolder(holder, position - headerCount, true);
    }

    public abstract VH createSpecialHolder(View view);

    public abstract VH createDataHolder(ViewGroup parent, int viewType,
                                        boolean animate);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        updateLoadMoreState(footerView, false);
        if (viewType == -1) {
            // A view can have only one parent, so the reused footer or header is detached from any
            // earlier container before it is wrapped again.
            ViewUtils.removeFromParent(footerView);
            return createSpecialHolder(footerView);
        } else if (viewType == -3) {
            ViewUtils.removeFromParent(headerView);
            return createSpecialHolder(headerView);
        }
        return createDataHolder(parent, viewType, true);
    }

    // Header and footer span the full width in a staggered grid
    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        int pos = holder.getLayoutPosition();
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(isFooterPosition(pos) ||
                    isHeaderPosition(pos));
        }
    }

    public View getFooterView() {
        return footerView;
    }





    public void showFooter() {
        if (footerHidden) {
            // The insert is notified before footerHidden is cleared, so getItemCount still leaves
            // out the footer and equals the index where it reappears.
            notifyItemInserted(getItemCount());
            footerHidden = false;
            updateLoadMoreState(footerView, true);
        }
    }


    public void setLoadMoreEnabled(boolean enable) {
        mLoadMore = enable;
    }
}
