/*
 * Provides paged list loading for subclasses. Swipe-to-refresh resets pageIndex to 1, and
 * load-more increments it; both call loadData. The subclass reports results through setListData or
 * finishRefresh. Those methods stop the spinner and then either replace or append items, show the
 * empty view, or end load-more. An initial load runs in initViews unless isLoaded is true. In that
 * case onResume performs a single deferred refresh.
 */
package ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renqiqu.live.R

/**
 * 通用列表页面的Fragment基类，将下拉刷新、上拉加载的基础代码提出
 * 使用方法：
 * 1. 添加方法 setupRecyclerView， 通常用于设置布局管理器以及分隔线；
 * 2. 添加方法 loadData， 执行方法中按pageIndex获取最新数据，
 *    获取到数据后调用setListData通知列表；
 */
abstract class BaseListFragment<T, D: BaseQuickAdapter<T, out BaseViewHolder>> : BaseFragment() {
    private var loaded = false

    open val isLoaded: Boolean
        get() = loaded;

    protected open var isLoadMoreEnabled: Boolean = true

    lateinit var refresh: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    protected var pageIndex = 1
    /**
     * The page size is the threshold for deciding whether more pages exist; it is never sent by
     * this class.
     */
    private val pageSize = 10

    /**
     * Starts true, so the first onResume() after a load triggers exactly one extra refresh.
     */
    private var pendingRefresh = true;

    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        createAdapter()
    }

    abstract fun createAdapter(): D;

    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(activity).inflate(R.layout.view_empty, recyclerView, false) as ViewGroup;
    }

    private val emptyStatus by lazy(LazyThreadSafetyMode.NONE) {
        emptyView.findViewById<TextView>(R.id.empty_status)
    }

    override fun getLayoutId(): Int = R.layout.fragment_base_list

    override fun initViews(v: View?) {
        if (v == null) return;
        refresh = v.findViewById(R.id.refresh);
        recyclerView = v.findViewById(R.id.ry);
        setupRecyclerView()

        refresh.run {
            setOnRefreshListener {
                pageIndex = 1
                // Load-more is turned off during a refresh so it cannot fire while page 1 is
                // reloading; setListData turns it back on.
                if (adapter is LoadMoreModule)
                    adapter.loadMoreModule.isEnableLoadMore = false
                loadData()
            }
            //加载更多
            if (isLoadMoreEnabled) adapter.loadMoreModule.apply {
                // Load-more does not trigger when the first page does not fill the screen.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    pageIndex ++;
                    loadData()
                }
            }

            // First load only when not yet loaded; otherwise onResume() handles the deferred refresh.
            if (!isLoaded) {
                isRefreshing = true
                loadData()
            }
        }
    }

    abstract fun setupRecyclerView();

    abstract fun loadData();

    override fun onResume() {
        super.onResume()
        // The refresh runs only when isLoaded reports true and the flag is still set. Clearing the
        // flag first means later resumes do nothing.
        if (!isLoaded || !pendingRefresh) return;
        pendingRefresh = false;
        refresh.isRefreshing = true;
        loadData();
    }

    // 1 无数据 2 请求失败 3 不显示提示文字
    open fun showEmptyState(emptyState: Int) {
        adapter.setEmptyView(emptyView)
        when(emptyState){
            1 -> {
                emptyStatus.text = "暂无数据"
            }
            2 -> {
                emptyStatus.text = "请求失败"
            }
            3 -> {
                emptyStatus.text = ""
            }
        }
    }

    fun finishRefresh(){
        refresh.isRefreshing = false;
        // On the first page an empty result shows "暂无数据". On later pages it only ends load-more.
        if (pageIndex <= 1)
            showEmptyState(1)
        else
            adapter.loadMoreModule.loadMoreEnd(false)
    }

    fun setListData(list: List<T>?) {
        refresh.isRefreshing = false
        // Page 1 replaces the whole list, and later pages append. A null list on a later page adds
        // nothing.
        if (pageIndex == 1) {
            adapter.setList(list)
            if (list.isNullOrEmpty()) {
                showEmptyState(1)
            }
        } else {
            list?.let { adapter.addData(it) }
        }

        if (adapter is LoadMoreModule)
            adapter.loadMoreModule.isEnableLoadMore = isLoadMoreEnabled

        if (!isLoadMoreEnabled) return
        adapter.loadMoreModule.isEnableLoadMore = true
        // A short page ends paging: with pageSize 10, receiving 7 items calls loadMoreEnd, while
        // receiving 10 calls loadMoreComplete, so the next scroll requests another page.
        if (list.isNullOrEmpty() || list.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd(false)
        }else {
            adapter.loadMoreModule.loadMoreComplete()
        }

    }
}
