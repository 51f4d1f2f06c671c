/*
 * Runs a paged, pull-to-refresh RecyclerView list for subclasses that supply an adapter and a
 * fetchData request. onCreate binds the views, then initViews builds the list, requests page 1 and
 * hooks up the refresh header, so bindViews must run before setupList. The shared page counter
 * moves in three places: LoadMoreListener adds one, RefreshListener resets it to 1, and
 * onLoadFailed rolls it back. Subclasses report results through onDataLoaded or onLoadFailed,
 * which set the adapter data, the empty view and the load-more state.
 */
package ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renqiqu.live.R;

import entity.NetState;

import java.util.List;

import app.net.EmptyUtils;
import app.net.NetworkStateLiveData;

import ui.base.TitleBarActivity;
import ui.adapter.FollowPageAdapter;
import ui.util.InputUtils;
import ui.view.refresh.XRefreshView;
import ui.view.refresh.RefreshHeaderView;

/**
 * 列表页基类
 */
public abstract class BaseListActivity<T, Adapter extends BaseQuickAdapter> extends TitleBarActivity {
    protected BaseQuickAdapter adapter;
    XRefreshView refreshView;
    private RecyclerView recyclerView;
    protected View emptyView;
    private TextView emptyText;
    private ImageView emptyImage;

    /**
     * 1-based page being requested. It starts at 1 and onLoadFailed only lowers it when it is
     * above 1, so it never drops below 1.
     */
    protected int page = 1;
    /**
     * A reply shorter than this is taken to mean there is no further page.
     */
    protected int pageSize = 10;
    OnLoadMoreListener loadMoreListener = new LoadMoreListener(this);

    protected void setupList() {
        adapter = createAdapter();
        // These ids decide which child views reach the item-child click listener:
        // FollowPageAdapter rows have two tappable children, and other adapters have one.
        if (adapter instanceof FollowPageAdapter) {
            adapter.addChildClickViewIds(R.id.tv_follow, R.id.tv_top);
        } else {
            adapter.addChildClickViewIds(R.id.iv_attentionOrFans);
        }
        setupLoadMore();
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        RefreshHeaderView headerView = new RefreshHeaderView(this);
        refreshView.setCustomHeaderView(headerView);
        // Starting from the first page makes onDataLoaded replace the adapter data rather than
        // append to it.
        page = 1;
        requestPage();
    }

    protected void setupRefresh() {
        // Pull-up loading on the refresh view stays off because paging comes from the adapter's
        // load-more module.
        refreshView.setPullLoadEnable(false);
        refreshView.setXRefreshViewListener(new RefreshListener(this));
    }

    protected void bindViews() {
        refreshView = findViewById(R.id.refresh_view);
        recyclerView = findViewById(R.id.recycler_view);
        // Inflated without a parent so it can later be handed to the adapter as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.include_empty_view, null);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyImage = emptyView.findViewById(R.id.iv_empty);
    }

    protected int getLayoutId() {
        return R.layout.layout_base_list;
    }

    protected void setupLoadMore() {
        if (adapter != null && loadMoreListener != null && recyclerView != null) {
            adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        }
    }

    /**
     * 数据获取失败时调用
     */
    protected void onLoadFailed() {
        // A failed first load or refresh shows the empty view. A failed later page undoes
        // LoadMoreListener's increment so the next scroll retries it: if page 3 fails, page goes
        // back to 2 and the next load-more asks for 3 again.
        if (page == 1) {
            //下拉刷新/首次加载失败=>显示空页面
            setEmptyView(emptyView);
        } else {
            //上拉加载失败
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected void requestPage() {
        // A state of -1 stops the refresh spinner and counts the request as failed.
        NetworkStateLiveData.getInstance(this).observe(this, (NetState netState) -> {
            if (netState.state == -1) {
                Toast.makeText(activity, R.string.notNetworking, Toast.LENGTH_LONG).show();
                refreshView.stopRefresh();
                onLoadFailed();
            }
        });
        fetchData();
    }

    /**
     * 子类应该调用此方法把拿到的数据显示到界面
     *
     * @param dataList 数据列表
     */
    protected void onDataLoaded(List<T> dataList) {
        if (refreshView == null || adapter == null) {
            return;
        }
        // With pageSize 10, page 1 with 10 items replaces the data and keeps load-more open. Page
        // 2 with 7 items is appended and ends load-more. Page 3 with an empty or null list adds
        // nothing and ends load-more. An empty page 1 clears the data and shows the empty view.
        if (EmptyUtils.isNotEmptyCollection(dataList)) {
            //有数据
            if (page <= 1) {
                //刷新/首次加载
                adapter.setNewData(dataList);
            } else {
                //正常的分页请求，获取列表数据
                adapter.addData(dataList);
            }
        } else {
            //page>1时，服务器可能已经没有更多数据了，返回一个空列表
            if (page == 1) {
                adapter.setNewData(null);
            }
        }

        if (EmptyUtils.isEmptyCollection(dataList)) {
            //没有数据
            if (page <= 1) {
                //此时是首次加载或刷新，做一个缺省页
                setEmptyView(emptyView);
            } else {
                //已经加载完全部数据了
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            //有数据(有时返回的数据量不满pageSize条，就表明下一页已经没数据了)
            if (dataList.size() < pageSize) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An overriding layout must still contain refresh_view and recycler_view for bindViews to
        // find.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        bindViews();
        initViews();
    }

    /**
     * 初始化列表和下拉刷新
     */
    protected void initViews() {
        setupList();
        setupRefresh();
    }

    /**
     * 发起一次分页请求
     */
    protected abstract void fetchData();

    protected abstract Adapter createAdapter();

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected void setEmptyView(View emptyView) {
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    protected void setEmptyState(int imageId, String message) {
        if (emptyText != null) {
            emptyText.setText(message);
        }
        if (emptyImage != null) {
            // Passing -1 hides the image and leaves only the message.
            if (imageId != -1) {
                InputUtils.setViewVisible(emptyImage, true);
                emptyImage.setImageResource(imageId);
            } else {
                InputUtils.setViewVisible(emptyImage, false);
            }
        }
    }
}
