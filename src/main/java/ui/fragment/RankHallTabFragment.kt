/*
 * Shows a ranking web page inside a swipe layout, with an optional row of sub-tabs that each load
 * their own URL. onCreate reads a RankHallInfo from the arguments. initViews either builds one tab
 * per child entry, or loads the single url and hides the tab row. Selecting a tab loads the url of
 * the child at that position. onRefresh reloads whichever page is current and stops the spinner
 * after 300 ms. The web view is told not to destroy itself, and it is destroyed explicitly in
 * onDestroyView.
 */
package ui.fragment

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.renqiqu.live.R
import event.RankHallInfo
import ui.base.BaseFragment

/**
 * 加载排行榜webpage
 */
class RankHallTabFragment : BaseFragment() {
    /**
     * These views are looked up on every access, so they are usable only while the fragment's view
     * exists.
     */
    private val rank_sub_tab: com.google.android.material.tabs.TabLayout get() = requireView().requireViewById(R.id.rank_sub_tab)
    private val swipe: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireView().requireViewById(R.id.swipe)
    private val rank_web: ui.webView.AppWebView get() = requireView().requireViewById(R.id.rank_web)

    /**
     * Null when no "rank" argument was given; every use is guarded, so nothing loads in that case.
     */
    private var rankInfo: RankHallInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_tab_web
    }

    private fun onRefresh() {
        rankInfo?.run {
            if (hasSecondTab()) {
                // The index into child follows the selected tab, because the tabs were added in
                // the same order as child.
                rank_web.loadUrl2(child[rank_sub_tab.selectedTabPosition].url)
            } else {
                rank_web.loadUrl2(url)
            }
        }
        // The spinner is cleared after 300 ms whether or not the page has finished loading.
        swipe.postDelayed({
            stopRefreshing()
        }, 300L)
    }

    private fun stopRefreshing() {
        swipe.isRefreshing = false
    }

    override fun initViews(view: View) {
        swipe.setOnRefreshListener { onRefresh() }
        swipe.setOnChildScrollUpCallback { parent, child ->
            canChildScrollUp(parent, child)
        }
        // Turned off here because onDestroyView destroys the web view itself.
        rank_web.needAutoDestory = false
        rank_sub_tab.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabReselected(tab: Tab?) {

            }

            override fun onTabUnselected(tab: Tab?) {

            }

            // This also fires for the first tab added in initViews, since TabLayout selects the
            // first tab added and the listener is registered before the tabs; that is how the
            // first child page gets loaded.
            override fun onTabSelected(tab: Tab?) {
                rankInfo?.run {
                    if (child != null) {
                        rank_web.loadUrl2(child[rank_sub_tab.selectedTabPosition].url)
                    }
                }
            }

        })
        rankInfo?.run {
            // The tab row is shown only when hasSecondTab() is true; otherwise the main url is
            // loaded once here.
            rank_sub_tab.visibility = if (hasSecondTab()) {
                for (rank in child) {
                    rank_sub_tab.addTab(rank_sub_tab.newTab().apply {
                        setCustomView(R.layout.view_rank_second_tab)
                        text = rank.name
                    })
                }
                View.VISIBLE
            } else {
                rank_web.loadUrl2(url)
                View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            rankInfo = getParcelable("rank")
        }
    }

    // 始终返回true，禁止手势下拉刷新
    private fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        return true
    }

    override fun onDestroyView() {
        // The web view is destroyed before super so that requireView can still reach it.
        rank_web.destroyWebView()
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(rank: RankHallInfo): RankHallTabFragment {
            return RankHallTabFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("rank", rank)
                }
            }
        }
    }
}
