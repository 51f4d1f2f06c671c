/*
 * Receives MyInfo update results for MineFragment. Both outcomes stop the swipe-refresh spinner,
 * and only success makes MineBodyView reload user info.
 */
package ui.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.renqiqu.live.R

import store.MyInfo

import ui.view.MineBodyView

class MineInfoRefreshListener(private val fragment: MineFragment) : MyInfo.MyInfoUpdate {

    override fun onfail() {
        // Assumes the fragment's view still exists when the callback arrives.
        fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun success() {
        fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        updateView()

    }

    private fun updateView() {
        fragment.view!!.findViewById<MineBodyView>(R.id.mineFraBodyView).refreshUserInfo()
    }

}
