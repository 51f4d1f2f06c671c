package ui.fragment

import com.renqiqu.live.R
import com.rxlife.coroutine.a

import androidx.lifecycle.lifecycleScope

import ui.adapter.HallRoomLiveAdapter

class FollowListFragment : HallRoomLiveFragment() {

    override fun loadData() {
        lifecycleScope.a({
            loadMyAttentionCoroutine(page)
        }, LoadErrorHandler(this)::onLoadError)
    }

    override fun showEmptyState(page: Int) {
        if (page == 1) {
            adapter.setEmptyView(R.layout.empty_follow)
        } else {
            super.showEmptyState(page)
        }
    }

    override fun createAdapter(): HallRoomLiveAdapter {
        return super.createAdapter().apply {
            showStatus = false
        }
    }

    companion object
}
