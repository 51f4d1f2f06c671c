/*
 * Lists the rooms the user follows. It reuses HallRoomLiveFragment's list but fetches through
 * loadMyAttentionCoroutine for the current pageIndex. A failure goes to LoadErrorHandler, which
 * only ends the refresh.
 */
package ui.fragment

import com.renqiqu.live.R

import androidx.lifecycle.rxLifeScope

import ui.adapter.HallRoomLiveAdapter

class FollowListFragment : HallRoomLiveFragment() {

    override fun loadData() {
        rxLifeScope.launch({
            loadMyAttentionCoroutine(pageIndex)
        }, LoadErrorHandler(this)::onLoadError)
    }

    override fun showEmptyState(page: Int) {
        // An empty first page shows the follow-specific empty layout. Later pages defer to the
        // parent's handling.
        if (page == 1) {
            adapter.setEmptyView(R.layout.empty_follow)
        } else {
            super.showEmptyState(page)
        }
    }

    override fun createAdapter(): HallRoomLiveAdapter {
        return super.createAdapter().apply {
            setShowStatus(false)
        }
    }

    companion object
}
