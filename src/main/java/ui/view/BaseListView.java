/*
 * Builds a pull-to-refresh, paged RecyclerView list whose rows come from a subclass-supplied
 * BaseQuickAdapter, and keeps the adapter's load-more footer and an empty-state view in step with
 * each page result. The constructor inflates the layout, then wires the adapter, layout manager,
 * refresh header and listeners. Subclasses implement fetchData and report each page back through
 * onDataLoaded or onLoadError. pageIndex is the shared paging state: on page 1 results replace the
 * list and an empty result shows the empty view, while later pages append rows or end or fail the
 * footer.
 */
package ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renqiqu.live.R;

import app.net.EmptyUtils;
import app.net.NetworkStateLiveData;
import app.ui.GridSpacingItemDecoration;

import java.util.List;

import ui.util.InputUtils;
import ui.view.refresh.RefreshHeaderView;
import ui.view.refresh.XRefreshView;

public abstract class BaseListView<T, Holder extends BaseViewHolder> {

    XRefreshView refreshView;
    private RecyclerView recyclerView;
    public int pageIndex = 1;
    public int pageSize = 10;
    protected BaseQuickAdapter<T, Holder> adapter;
    protected Context context;
    int spanCount = 1;
    Fragment fragment;
    LayoutInflater inflater;
    public View emptyView;
    private View rootView;
    private TextView emptyText;
    private ImageView emptyImage;
    private AppCompatButton emptyButton;
    private View customEmptyView;
    private boolean useDivider;
    private OnLoadMoreListener loadMoreListener = new LoadMoreListener(this);

    /**
     * initViews and init are overridable and run inside this constructor, so a subclass override
     * runs before that subclass's own field initializers and constructor body. Views are looked up
     * first because setupAdapter uses recyclerView and refreshView.
     */
    public BaseListView(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        initViews();
        init();
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        // Each call adds one more decoration to the RecyclerView, and setupAdapter makes this call
        // once; spanCount is read here, so it has to be set before setupAdapter runs.
        getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(spanCount, 15, true, useDivider));
        return new CustomGridLayoutManager(context, spanCount);
    }

    final void loadData() {
        try {
            // Registers an observer on the fragment's view lifecycle; a state of -1 stops the
            // pending refresh and treats the page as failed through onLoadError. Any exception
            // thrown while registering is swallowed, so fetchData below still runs.
            NetworkStateLiveData.getInstance((Activity) context).observe(fragment.getViewLifecycleOwner(), networkState -> {
                if (networkState.state == -1) {
                    Toast.makeText(context, R.string.notNetworking, Toast.LENGTH_SHORT).show();
                    refreshView.stopRefresh();
                    onLoadError();
                }
            });
        } catch (Exception e) {
        }
        fetchData();
    }

    public XRefreshView getRefreshView() {
        return refreshView;
    }

    public View getRootView() {
        return rootView;
    }

    protected abstract BaseQuickAdapter<T, Holder> createAdapter();

    protected void setupAdapter() {
        adapter = createAdapter();
        // With the default pageSize of 10, the next page is requested when the list is within 5
        // items of its end.
        adapter.getLoadMoreModule().setPreLoadNumber(pageSize / 2);
        // The adapter must already exist here, because bindLoadMore does nothing while adapter is
        // null.
        bindLoadMore();
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        RefreshHeaderView headerView = new RefreshHeaderView(context);
        refreshView.setCustomHeaderView(headerView);
        pageIndex = 1;
    }

    protected void setupRefreshListener() {
        // Pull-up loading on the refresh view is off, so further pages come only from the
        // adapter's load-more module bound in bindLoadMore.
        refreshView.setPullLoadEnable(false);
        refreshView.setXRefreshViewListener(new RefreshListener(this));
    }

    protected void initViews() {
        rootView = inflater.inflate(getLayoutRes(), null);
        refreshView = rootView.findViewById(R.id.refresh_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Inflated without a parent, so it can later be handed to the adapter as its empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.include_empty_view, null);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyButton = emptyView.findViewById(R.id.btn_empty);
    }

    protected void bindLoadMore() {
        if (adapter != null && loadMoreListener != null && recyclerView != null) {
            adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        }
    }

    public abstract void fetchData();

    protected void showEmptyView() {
        if (customEmptyView == null) {
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setEmptyView(customEmptyView);
        }
    }

    /**
     * On the first page the list is cleared and the empty view shown. On later pages the index
     * drops by one (3 becomes 2) and the footer shows its failed state, leaving rows already
     * loaded in place.
     */
    public void onLoadError() {
        if (pageIndex == 1) {
            adapter.setNewData(null);
            showEmptyView();
        } else {
            pageIndex--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    protected int getLayoutRes() {
        return R.layout.layout_base_list;
    }

    protected void init() {
        setupAdapter();
        if (useDivider)
            onInitExtra();
        setupRefreshListener();
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void onInitExtra() {
    }

    public void setHeaderOffset(int offset) {
        if (refreshView != null)
            refreshView.setHeaderOffset(offset);
    }

    /**
     * Trace with pageSize 10: page 1 with 10 items replaces the list and completes the footer so
     * more can load. Page 2 with 4 items is appended and ends loading, since 4 is under 10. An
     * empty or null page 1 clears the list and shows the empty view, while an empty later page
     * only ends loading.
     */
    protected void onDataLoaded(List<T> data) {
        if (refreshView == null || adapter == null)
            return;
        if (EmptyUtils.isNotEmptyCollection(data)) {
            if (pageIndex <= 1) adapter.setNewData(data);
            else adapter.addData(data);
        } else {
            if (pageIndex == 1) adapter.setNewData(null);
        }
        if (EmptyUtils.isEmptyCollection(data)) {
            if (pageIndex <= 1) {
                showEmptyView();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (data.size() < pageSize) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    /**
     * An imageResId of -1 hides the image; any other value shows it with that resource.
     */
    protected void setEmptyContent(int imageResId, String content) {
        if (emptyText != null)
            emptyText.setText(content);
        if (emptyImage != null) {
            if (imageResId != -1) {
                InputUtils.setViewVisible(emptyImage, true);
                emptyImage.setImageResource(imageResId);
            } else {
                InputUtils.setViewVisible(emptyImage, false);
            }
        }
    }

    /**
     * The image is hidden first and shown again only when a button text is given. An empty button
     * text hides the button, and a null listener leaves any earlier click listener in place.
     */
    protected void setEmptyButton(String tipStr, String btnText, View.OnClickListener listener) {
        if (emptyText != null)
            emptyText.setText(tipStr);
        InputUtils.setViewVisible(emptyImage, false);
        if (emptyButton != null) {
            if (EmptyUtils.isEmpty(btnText)) {
                InputUtils.setViewVisible(emptyButton, false);
            } else {
                InputUtils.setViewVisible(emptyButton, true);
                emptyButton.setText(btnText);
                if (listener != null)
                    emptyButton.setOnClickListener(listener);
                InputUtils.setViewVisible(emptyImage, true);
            }
        }
    }
}
