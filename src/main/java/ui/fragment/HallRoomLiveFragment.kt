/*
 * Shows a grid of live rooms fetched from a URL built from the fragment's arguments, and opens the
 * room that is tapped. newInstance stores the column count, the action string and the paging flag
 * in arguments. onCreate reads them back and turns load-more on only when paging was requested.
 * loadData requests the list, using action plus the current pageIndex when paging and action alone
 * otherwise, and onDataLoaded hands the result to setListData. Without paging, each successful
 * load also marks load-more as ended.
 */
package ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.renqiqu.live.R
import com.rxjava.rxlife.life
import entity.LiveRoomInfo
import http.HttpRequest
import room.RoomJoiner
import ui.adapter.HallRoomLiveAdapter
import ui.base.BaseListFragment
import ui.util.DisplayUtils
import ui.util.SpaceItemDecoration

open class HallRoomLiveFragment : BaseListFragment<LiveRoomInfo, HallRoomLiveAdapter>(),
        OnItemClickListener {

    /**
     * Number of grid columns; it defaults to 2 and is replaced by the "spanCount" argument in
     * onCreate when one is present.
     */
    protected var spanCount = 2
    protected var action = ""
    private var pageLoad = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_archor_list
    }

    /**
     * isLoaded reports this field, which starts true and is not changed anywhere in this class.
     */
    private var loadMoreEnabled2 = true

    /**
     * With paging on, the page number is appended straight onto action with no separator; for
     * example, action "list?page=" and pageIndex 3 give "list?page=3".
     */
    private fun getLoadUrl2(): String {
        return if (pageLoad) {
            action + pageIndex
        } else {
            action
        }
    }

    override val isLoaded: Boolean
        get() = loadMoreEnabled2

    override fun loadData() {
        HttpRequest.get(getLoadUrl2()).asList(LiveRoomInfo::class.java).life(this).subscribe({
            onDataLoaded(it as MutableList<LiveRoomInfo>)
        }, {
            onDataError(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            spanCount = getInt("spanCount", spanCount)
            pageLoad = getBoolean("isPageLoad")
            action = getString("action", action)
        }
        // Load-more follows the paging flag, so a fragment created without isPageLoad never asks
        // for further pages.
        isLoadMoreEnabled = pageLoad
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Both the tapped room and the whole current list are passed to RoomJoiner.
        RoomJoiner(requireActivity()).enterRoom(this.adapter.data[position], this.adapter.data)
    }

    override fun setupRecyclerView() {
        recyclerView.apply {
            layoutManager = GridLayoutManager(this@HallRoomLiveFragment.context, spanCount)
            adapter = this@HallRoomLiveFragment.adapter
            addItemDecoration(SpaceItemDecoration(DisplayUtils.dipToPxSystem(5f)))
        }
    }

    private fun onDataLoaded(list: MutableList<LiveRoomInfo>) {
        setListData(list)
        // Without paging, one response is the whole list, so the load-more footer is closed right
        // after it.
        if (!isLoadMoreEnabled) {
            adapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    override fun createAdapter(): HallRoomLiveAdapter {
        return HallRoomLiveAdapter().apply {
            setOnItemClickListener(this@HallRoomLiveFragment)
        }
    }

    /**
     * The error is used only to stop the refresh indicator; the throwable is not inspected or
     * shown.
     */
    private fun onDataError(thr: Throwable) {
        finishRefresh()
    }

    companion object FACTORY {
        /**
         * The defaults give a two-column grid that is loaded in a single request.
         */
        fun newInstance(action: String, spanCount: Int = 2, pageLoad: Boolean = false): HallRoomLiveFragment {
            return HallRoomLiveFragment().apply {
                arguments = Bundle().apply {
                    putInt("spanCount", spanCount)
                    putString("action", action)
                    putBoolean("isPageLoad", pageLoad)
                }
            }
        }
    }

}
