/*
 * Fetches the list of rank categories from the server and builds one tab and one pager page per
 * category. On success it hides the status view, adds the tabs, attaches a RankPagerAdapter backed
 * by the child fragment manager, and then links tabs and pager in both directions. Tab selection
 * moves the pager, and page changes select the tab. On failure the status view is shown with
 * status 2. Swiping is turned off, so pages change only through the tabs.
 */
package ui.fragment

import android.view.View
import com.renqiqu.live.R
import com.rxjava.rxlife.life
import event.RankHallInfo
import http.HttpRequest
import io.reactivex.rxjava3.core.Observable
import app.net.ServerUrls
import ui.base.BaseFragment

class RankFragment : BaseFragment() {
    internal val rank_tab: com.google.android.material.tabs.TabLayout get() = requireView().requireViewById(R.id.rank_tab)
    internal val rank_vp2: androidx.viewpager2.widget.ViewPager2 get() = requireView().requireViewById(R.id.rank_vp2)
    internal val status_view: ui.view.StatusView get() = requireView().requireViewById(R.id.status_view)
    override fun getLayoutId(): Int {
        return R.layout.fragment_rank
    }

    override fun initViews(view: View?) {
        rank_vp2.setUserInputEnabled(false)
        loadRanks()
    }

    /**
     * Lazy, so the same callback instance is registered in initTabs and unregistered in
     * onDestroyView.
     */
    private val pageChangeListener: RankPageChangeListener by lazy { RankPageChangeListener(this) }
    private var rankList: List<RankHallInfo>? = null

    private fun loadRanks() {
        val loadRanks: Observable<List<RankHallInfo>> = HttpRequest.get(ServerUrls.getRankPageUrl()).asList(RankHallInfo::class.java)
        // life(this) ties the subscription to this fragment's lifecycle, so the callbacks stop
        // once it ends.
        loadRanks.life(this).subscribe({ data -> onRanksLoaded(data) }) { throwable -> onRanksError(throwable) }
    }

    private fun onRanksLoaded(data: List<RankHallInfo>?) {
        status_view.setVisibility(View.GONE)
        // A null result throws here.
        for (datum in data!!) {
            rank_tab.addTab(rank_tab.newTab().setCustomView(R.layout.view_rank_one_tab).setText(datum.name))
        }
        rank_vp2.setAdapter(RankPagerAdapter(data, getChildFragmentManager(), getLifecycle()))
        // The listeners are added after the tabs and adapter exist, so the first tab added does
        // not drive an empty pager.
        initTabs()
    }

    private fun initTabs() {
        rank_tab.addOnTabSelectedListener(RankTabSelectListener(this))
        rank_vp2.registerOnPageChangeCallback(pageChangeListener)
    }

    private fun onRanksError(throwable: Throwable) {
        status_view.setVisibility(View.VISIBLE)
        status_view.setStatus(2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (rankList != null) {
            rank_vp2.unregisterOnPageChangeCallback(pageChangeListener)
        }
    }
}
