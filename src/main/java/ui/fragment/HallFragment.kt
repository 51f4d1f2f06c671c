/*
 * Builds the hall screen: a banner fed by HallViewModel, a tab row driving a ViewPager2 of one
 * room-list page, and buttons for follow, search, sign-in and invisible mode. initViews must run
 * after the view exists, since it looks everything up through this.view. It starts observing
 * banners before asking the view model to load them. Helper classes in this package call back into
 * mBanner, openBanner and applyTabTextSize. The invisible button is rechecked on every resume,
 * with its tag caching the last applied AppConfig.hide.
 */
package ui.fragment

import app.net.ServerUrls
import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.createViewModelLazy
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.renqiqu.live.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter

import entity.HallBannerInfo
import entity.WebShareInfo


import happy.dialog.CommonWebDf

import store.BaseConfig
import store.RoomConfig

import ui.activity.MyAttentionActivity
import ui.activity.SearchActivity
import ui.activity.WebActivity
import ui.adapter.TabFragmentAdapter
import ui.base.BaseFragment
import ui.callback.setOnNeedLoginClickListener
import ui.dialog.DialogConfig
import ui.global.AppConfig
import ui.viewmodel.HallViewModel
import ui.LoadingHelper

/**
 * 大厅界面
 */
class HallFragment : BaseFragment() {

    /**
     * Assigned in initViews and used by BannerDataObserver, so any access before initViews throws.
     */
    internal lateinit var mBanner: Banner<HallBannerInfo?, BannerImageAdapter<HallBannerInfo?>>

    /**
     * The view model is scoped to this fragment's own ViewModelStore. Null is passed for the
     * factory producer, so the default factory is used.
     */
    private val viewModel: HallViewModel by createViewModelLazy(
        HallViewModel::class,
        ViewModelStoreProducer(FragmentOwnerProvider(this)),
        null
    )

    /**
     * Pages for the view pager. They are cleared and refilled in initViews so a recreated view
     * does not duplicate them.
     */
    private val fragments = mutableListOf<BaseFragment>()

    /**
     * -1 means there is no page to restore. setupViewPager only jumps to a page for any other
     * value.
     */
    private var currentPage: Int = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_hall
    }

    private fun refreshInvisibleButton() {
        // In guest mode the button is left as the layout defines it.
        if (LoadingHelper.isGuestMode()) {
            return
        }
        val invisible = this.view!!.findViewById<ImageView>(R.id.can_invisible)
        // The tag starts null, which never equals a Boolean, so the first call always configures
        // the button. Later calls only act when AppConfig.hide has changed: with hide true and tag
        // true, it returns at once.
        if (AppConfig.hide == invisible.tag) {
            return
        }
        if (AppConfig.hide) {
            invisible.visibility = View.VISIBLE
            // The icon is reset to no_strealth here whatever RoomConfig.isSecret currently holds.
            invisible.setImageResource(R.mipmap.no_strealth)
            invisible.setOnClickListener { view: View -> onInvisibleClick(view) }
        } else {
            invisible.visibility = View.GONE
        }
        invisible.tag = AppConfig.hide
    }

    override fun initViews(view: View?) {
        // Unchecked cast: it throws if the banner view is missing.
        mBanner = this.view?.findViewById<View>(R.id.banner) as Banner<HallBannerInfo?, BannerImageAdapter<HallBannerInfo?>>
        mBanner.setIntercept(false)
        // The observer is attached before initBannerData is called.
        observeBanners()
        viewModel.initBannerData()

        this.view!!.findViewById<TabLayout>(R.id.hall_tab).addOnTabSelectedListener(
            HallTabSelectedListener(this)
        )

        val followView = this.view!!.findViewById<View>(R.id.hall_follow)

        // Follow and search go through setOnNeedLoginClickListener rather than plain click
        // listeners.
        followView.setOnNeedLoginClickListener(requireContext()) {
            onFollowClick(it)
        }

        val searchView = this.view!!.findViewById<View>(R.id.hall_search)

        searchView.setOnNeedLoginClickListener(requireContext()) {
            onSearchClick(it)
        }
        // The pager holds a single page, a room list built from the room-list URL.
        val fragment = HallRoomLiveFragment.FACTORY.newInstance(ServerUrls.getRoomListUrl())
        fragments.clear()
        fragments.add(fragment)

        setupViewPager()

        updateSignIcon()
    }


    private fun updateSignIcon() {
        // With no config info, the sign icon keeps whatever visibility the layout gives it.
        val info = BaseConfig.getConfigInfo()
        info?.let {
            // Only the exact string "1" shows the sign icon.
            val hasSign = "1" == it.SignActivity
            if (hasSign) {
                val signView = this.view!!.findViewById<ImageView>(R.id.iv_sign)
                signView.visibility = View.VISIBLE
                signView.setOnClickListener {
                    onSignClick(it)
                }
            } else {
                this.view!!.findViewById<ImageView>(R.id.iv_sign).visibility = View.GONE

            }
        }

    }

    private fun setupViewPager() {
        // The pager is looked up through the activity, so nothing is set up while the fragment has
        // no activity. The offscreen limit equals the page count, which is 1 here, so every page
        // stays alive.
        activity?.run {
            findViewById<ViewPager2>(R.id.hall_vp).offscreenPageLimit = fragments.size
            findViewById<ViewPager2>(R.id.hall_vp).adapter = TabFragmentAdapter(fragments, this)
            if (currentPage != -1) {
                findViewById<ViewPager2>(R.id.hall_vp).setCurrentItem(currentPage, false)
            }
        }
    }

    private fun onInvisibleClick(view: View) {
        // Toggles the shared RoomConfig.isSecret flag. The icon shows strealth when the flag is
        // true and no_strealth when it is false.
        RoomConfig.isSecret = !RoomConfig.isSecret
        if (RoomConfig.isSecret) {
            this.view!!.findViewById<ImageView>(R.id.can_invisible)
                .setImageResource(R.mipmap.strealth)
        } else {
            this.view!!.findViewById<ImageView>(R.id.can_invisible)
                .setImageResource(R.mipmap.no_strealth)
        }
    }

    private fun onSignClick(view: View) {
        // Opens the sign-in page in a centred, full-width web dialog tagged "signpage", owned by
        // the child fragment manager.
        val dialogConfig = DialogConfig(
            ServerUrls.getSignInUrl(),
            "signpage"
        )
        dialogConfig.gravity = Gravity.CENTER
        dialogConfig.width = ViewGroup.LayoutParams.MATCH_PARENT

        CommonWebDf.showDialog(dialogConfig).show(childFragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Rechecked on every resume so changes to AppConfig.hide made elsewhere show up.
        refreshInvisibleButton()
    }


    private fun onFollowClick(view: View) {
        val intent = Intent(context, MyAttentionActivity::class.java)
        startActivity(intent)
    }

    private fun onSearchClick(view: View) {
        startActivity(Intent(context, SearchActivity::class.java))
    }

    internal fun openBanner(info: HallBannerInfo) {
        var shareInfo: WebShareInfo? = null
        // Share info is built only when isJump is 1. Otherwise WebActivity gets null.
        if (info.isJump == 1) {
            shareInfo = WebShareInfo(
                info.JumpLink,
                info.ShareTitle,
                info.ShareDescription
            )
        }

        // The banner link gets the common parameters appended and opens with the banner's Optitle
        // as its title.
        WebActivity.start(
            context,
            ServerUrls.appendCommonParams(info.Oplink),
            info.Optitle,
            0,
            "",
            shareInfo
        )
    }

    internal fun applyTabTextSize(tab: TabLayout.Tab?, size: Float) {
        if (tab == null) {
            return
        }
        // The label is the tab view's android.R.id.text1. If it is absent, the size change is
        // skipped.
        val tv = tab.view.findViewById<TextView>(android.R.id.text1)
        tv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * 观察Banner数据
     */
    private fun observeBanners() {
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.getBanners().observe(viewLifecycleOwner, BannerDataObserver(this))
    }

}
