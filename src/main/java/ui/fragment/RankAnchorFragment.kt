/*
 * Loads a ranking list into a two-column grid, publishes the hide status and rank from the
 * response through a LiveData, and opens an anchor's detail page when an item is tapped. pageMode
 * picks the URL: mode 1 pages through the list for rankType, and mode 2 fetches one ranking page.
 * getLoadUrl also switches load-more to match the mode. loadData runs on every onResume and from
 * refresh, but it is skipped unless the fragment is at least STARTED. On a response with code 1, a
 * page 1 load also updates hideInfoLiveData, and the "DataList" array inside "data" is parsed into
 * the list.
 */
package ui.fragment

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.renqiqu.live.R
import com.rxjava.rxlife.life
import common.json.util.JsonUtils
import entity.RankHideInfo
import entity.RankInfo
import http.HttpRequest
import app.net.ServerUrls
import ui.activity.AnchorDetailActivity
import ui.adapter.RankAdapter
import ui.base.BaseListFragment

open class RankAnchorFragment : BaseListFragment<RankInfo, RankAdapter>(), OnItemClickListener {

    /**
     * This is the default ranking type; the factories, refresh and subclasses replace it.
     */
    var rankType = 61

    /**
     * String resource stamped into each RankHideInfo as its tip; newInstance sets rank_tip3, and
     * newInstanceWithTip uses the one it is given.
     */
    private var hideTipRes: Int = R.string.hide_rank_anchor

    /**
     * 1 按榜单类型分页加载，2 加载排行页且不分页
     */
    var pageMode = 1
    /**
     * Label passed to RankAdapter when it is created, and pushed to adapter.keyStr by refresh.
     */
    private var adapterKey = "亲密度:"

    override fun setupRecyclerView() {
        recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@RankAnchorFragment.adapter
        }
    }

    override fun createAdapter(): RankAdapter {
        return RankAdapter(adapterKey).apply {
            // Positions 1 and 2 take one column each so they sit side by side, and every other
            // position takes both columns; so position 0 fills a row, 1 and 2 share the next row,
            // and 3 onward fill one row each.
            setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
                if (position in 1..2) {
                    1
                } else {
                    2
                }
            }
            setOnItemClickListener(this@RankAnchorFragment)
        }
    }

    /**
     * Set only by page 1 loads; it holds the hide flag, the rank and the tip resource.
     */
    val hideInfoLiveData = MutableLiveData<RankHideInfo>()


    private fun getLoadUrl(): String {
        return when (pageMode) {
            1 -> {
                // Building the URL also sets load-more, so mode 1 enables it and mode 2 disables
                // it before each request; any other mode keeps the previous setting.
                isLoadMoreEnabled = true
                ServerUrls.getTopListByIndexUrl(rankType, pageIndex)
            }
            2 -> {
                isLoadMoreEnabled = false
                ServerUrls.getRankPageUrl()
            }
            else -> ServerUrls.getTopListByIndexUrl(rankType, pageIndex)
        }
    }

    override fun loadData() {
        // Loads triggered before the fragment is started are dropped; onResume calls loadData
        // again, so the first visible load still happens.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        HttpRequest.get(getLoadUrl()).asJSONObject().life(this).subscribe({
            if (it.optInt("code") == 1) {
                if (pageIndex == 1) {
                    hideInfoLiveData.value = RankHideInfo().apply {
                        // isShow records whether the response carries "isHide" at all, while
                        // optInt yields 0 when the key is missing.
                        isShow = it.has("isHide")
                        isHide = it.optInt("isHide")
                        rank = it.optInt("rank")
                        hideTip = hideTipRes
                    }
                }
                val data = it.optJSONObject("data")
                if (data != null) {
                    setListData(JsonUtils.parseList(data.optString("DataList"), RankInfo::class.java))
                }
            }
            // This runs after every successful response, whatever its code, so the empty state is
            // checked even when code is not 1.
            showEmptyState(1)
        }, {
            finishRefresh()
        })
    }

    fun getHideInfo(): RankHideInfo? {
        // Reapplies the current hideTipRes to the stored object, so a tip changed by refresh shows
        // even before the next load. The result is null until a page 1 load has succeeded.
        return hideInfoLiveData.value?.apply {
            hideTip = hideTipRes
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, using whatever pageIndex is current.
        loadData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AnchorDetailActivity.start(requireContext(), this.adapter.data[position].useridx)
    }

    companion object FACTORY {
        fun newInstance(rankType: Int, adapterKey: String): RankAnchorFragment {
            return RankAnchorFragment().apply {
                // Single-page ranking with load-more off and the rank_tip3 tip.
                pageMode = 2
                this.rankType = rankType
                this.adapterKey = adapterKey
                hideTipRes = R.string.rank_tip3
            }
        }

        fun newInstanceWithTip(rankType: Int, adapterKey: String, @StringRes hideTip: Int): RankAnchorFragment {
            return RankAnchorFragment().apply {
                pageMode = 1
                this.rankType = rankType
                this.adapterKey = adapterKey
                hideTipRes = hideTip
            }
        }
    }


    /**
     * Omitted parameters keep their current values, and resetting pageIndex to 1 makes the reload
     * refresh hideInfoLiveData too.
     */
    fun refresh(type: Int = rankType, adapterKey: String = this.adapterKey, @StringRes hideTip: Int = hideTipRes) {
        rankType = type
        this.adapterKey = adapterKey
        pageIndex = 1
        hideTipRes = hideTip
        adapter.keyStr = this.adapterKey
        loadData()
    }
}
