/*
 * Shows ranking lists as pages of RankAnchorFragment in one ViewPager2, which holds either the
 * main ranking pages or the weekly-star gift pages at any moment. tabMode is fixed at creation and
 * decides in initViews which tab rows are built. listMode tracks which list the pager currently
 * shows, and getItemAt uses it to find the page whose hide info rank_bottom displays. Every page's
 * hideInfoLiveData is observed by this fragment, and onChanged forwards each value to rank_bottom.
 * Gift pages are built from a network response once, and giftLoaded guards against building them
 * again.
 */
package ui.fragment

import app.net.ServerUrls
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.google.android.material.tabs.TabLayout
import com.renqiqu.live.R
import com.rxjava.rxlife.life
import common.image.ImageUrlUtil
import entity.RankHideInfo
import entity.WeekStarInfo
import http.HttpRequest
import tools.glide.GlideImageLoader
import ui.adapter.TabFragmentAdapter
import ui.base.BaseFragment
import ui.util.InputUtils
import ui.util.ToastUtils

class RankFragment2 : BaseFragment(), Observer<RankHideInfo> {
    /**
     * Each getter looks the view up again on every access through requireView, so these work only
     * while the fragment's view exists.
     */
    private val rank_tab: com.google.android.material.tabs.TabLayout get() = requireView().requireViewById(R.id.rank_tab)
    private val rank_sub_tab: com.google.android.material.tabs.TabLayout get() = requireView().requireViewById(R.id.rank_sub_tab)
    private val rank_gift_tab: com.google.android.material.tabs.TabLayout get() = requireView().requireViewById(R.id.rank_gift_tab)
    private val rank_vp: androidx.viewpager2.widget.ViewPager2 get() = requireView().requireViewById(R.id.rank_vp)
    private val rank_bottom: ui.view.RankBottomView get() = requireView().requireViewById(R.id.rank_bottom)
    /**
     * Main ranking pages, where page index equals the position of the matching sub tab.
     */
    private val rankList by lazy {
        mutableListOf<RankAnchorFragment>()
    }

    /**
     * Gift pages, added in the same order as rank_gift_tab tabs, so a gift tab position is also
     * its page index.
     */
    private val giftList by lazy {
        mutableListOf<RankAnchorFragment>()
    }

    /***
     * 列表模式
     */
    private var listMode = MAIN_LIST

    /**
     * 标签页模式
     */
    private var tabMode = MAIN_LIST


    /**
     * Type id of the list being shown: rankTopStart for main tabs, or the selected gift tab's id
     * in gift mode; newInstanceWithRankType presets it so the matching gift tab gets selected.
     */
    var rankType = TYPE_WEEK_SINGLE_LOVE


    /**
     * Base type of the selected main tab; sub page i uses rankTopStart + i, so 富豪 (65) gives 65,
     * 66, 67, 68 for 日榜, 周榜, 月榜, 总榜.
     */
    private var rankTopStart = TYPE_WEEK_SINGLE_LOVE

    /****
     * 礼物榜界面数据是否初始化完成
     */
    private var giftLoaded = false

    /*
    绑定两个列表的viewPager适配器
     */
    private fun bindRankPager() {
        // Each call installs a new adapter, so switching between the two lists always rebuilds the
        // pager's page set.
        rank_vp.adapter = TabFragmentAdapter(rankList, requireActivity())
    }

    private fun bindGiftPager() {
        rank_vp.adapter = TabFragmentAdapter(giftList, requireActivity())
    }

    /**
     * 初始化专门的两级标签页
     */
    private fun initSubTabs() {
        rank_sub_tab.setBackgroundColor(Color.WHITE)

        rank_sub_tab.tabGravity = TabLayout.GRAVITY_FILL

        //添加日榜、总榜两个标签页
        rank_sub_tab.addTab(rank_sub_tab.newTab().apply {
            text = "日榜"
        })

        rank_sub_tab.addTab(rank_sub_tab.newTab().apply {
            text = "总榜"
        })

        rank_sub_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabLayout: TabLayout.Tab) {
                rank_vp.setCurrentItem(tabLayout.position)
                // Updates the bottom view right away from the newly shown page rather than waiting
                // for that page's LiveData to change.
                rank_bottom.bindHideInfo(getItemAt(tabLayout.position)?.getHideInfo())
            }

            override fun onTabUnselected(tabLayout: TabLayout.Tab) {}
            override fun onTabReselected(tabLayout: TabLayout.Tab) {}
        })

        // 页面按倒序创建
        for (index in rank_sub_tab.tabCount - 1 downTo 0) {
            // With two tabs, rankList[0] is created with index 1 and rankList[1] with index 0.
            RankMineFragment.FACTORY2.newInstance(index).apply {
                // Observing with viewLifecycleOwner ties the subscription to this fragment's view,
                // and this fragment is the observer.
                this.hideInfoLiveData.observe(this@RankFragment2.viewLifecycleOwner, this@RankFragment2)
                rankList.add(this)
            }
        }
        bindRankPager()


    }

    /*
    初始化日榜、周榜、月榜、总榜四个二级标签页及对应列表
     */
    private fun initWeekTabs() {
        rank_sub_tab.addTab(rank_sub_tab.newTab().apply {
            text = "日榜"
        })
        rank_sub_tab.addTab(rank_sub_tab.newTab().apply {
            text = "周榜"
        })
        rank_sub_tab.addTab(rank_sub_tab.newTab().apply {
            text = "月榜"
        })

        rank_sub_tab.addTab(rank_sub_tab.newTab().apply {
            text = "总榜"
        })
        rank_sub_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabLayout: TabLayout.Tab) {
                rank_vp.setCurrentItem(tabLayout.position, false)
            }

            override fun onTabUnselected(tabLayout: TabLayout.Tab) {}
            override fun onTabReselected(tabLayout: TabLayout.Tab) {}
        })

        // value runs 0 to 3, so with the initial base of 61 the pages get types 61, 62, 63 and 64.
        repeat(rank_sub_tab.tabCount) {
            value ->
            RankAnchorFragment.FACTORY.newInstanceWithTip(
                    rankTopStart + value,
                    getString(R.string.rank_love),
                    R.string.rank_tip0
            )
               .apply {
                    this.hideInfoLiveData.observe(this@RankFragment2.viewLifecycleOwner, this@RankFragment2)
                    rankList.add(this)
                }
        }

        bindRankPager()

    }

    /*
    主要标签分为：主播、富豪、家族和礼物，分类显示
     */
    private fun initMainTabs() {
        rank_tab.visibility = View.VISIBLE
        // TabLayout selects the first tab added, so this listener runs during the first addTab
        // below, before any sub tabs exist; 主播's tag equals the initial rankTopStart, so no
        // refresh happens then.
        rank_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabLayout: TabLayout.Tab) {


                // Positions 0 to 2 carry an Int tag with their base type; 礼物 at position 3 has
                // none, so the tag is cast only on this branch.
                if (tabLayout.position < 3) {
                    // When coming back from gift mode, the main pages are rebound and the gift tab
                    // row is hidden.
                    if (listMode == GIFT_LIST) {
                        bindRankPager()
                        rank_gift_tab.visibility = View.GONE
                    }
                    listMode = MAIN_LIST
                    (tabLayout.tag as Int).apply {
                        // Pages are refreshed only when the base type actually changes.
                        if (rankTopStart != this) {
                            rankTopStart = this
                            refreshTabInfo()
                        }
                    }
                    InputUtils.setViewVisible(rank_sub_tab, true)
                    rank_sub_tab.selectTab(rank_sub_tab.getTabAt(0))

                } else {
                    listMode = GIFT_LIST
                    InputUtils.setViewVisible(rank_sub_tab, false)
                    // The first visit loads gift data from the network; later visits rebind the
                    // cached gift pages and restore the selected gift tab's page and type.
                    if (!giftLoaded) {
                        loadWeekStars()
                    } else {
                        InputUtils.setViewVisible(rank_gift_tab, true)
                        bindGiftPager()
                        rank_vp.setCurrentItem(rank_gift_tab.selectedTabPosition, false)
                        rank_gift_tab.getTabAt(rank_gift_tab.selectedTabPosition)!!
                            .let {
                                rankType = it.tag as Int
                                updateGiftItem(rank_gift_tab.selectedTabPosition)
                            }
                    }

                }
            }

            override fun onTabUnselected(tabLayout: TabLayout.Tab) {

            }

            override fun onTabReselected(tabLayout: TabLayout.Tab) {

            }
        })

        rank_tab.addTab(rank_tab.newTab().apply {
            text = "主播"
            tag = TYPE_WEEK_SINGLE_LOVE
        })

        rank_tab.addTab(rank_tab.newTab().apply {
            text = "富豪"
            tag = TYPE_WEEK_SINGLE_LOVE2
        })

        rank_tab.addTab(rank_tab.newTab().apply {
            text = "家族"
            tag = TYPE_WEEK_SINGLE_SOCIAL
        })

        rank_tab.addTab(rank_tab.newTab().apply {
            text = "礼物"
        })
    }




    private fun loadWeekStars() {
        // Clearing the adapter keeps main pages from showing while the gift request is pending.
        if (rank_vp.adapter != null) {
            rank_vp.adapter = null
        }
        // Set before the request so the response handler can drop results that arrive after the
        // user has left gift mode or after the pages were already built.
        listMode = GIFT_LIST
        //加载周星礼物列表
        HttpRequest.get(ServerUrls.getWeekStarUrl(0)).asJSONObject().life(this)
            .subscribe(
                { result ->
                    if (listMode != GIFT_LIST || giftLoaded) return@subscribe
                    // Only code 1 is treated as success; any other code, like a request error,
                    // just shows the empty-data toast.
                    if (result.optInt("code") == 1) {
                        val weekList = result.optJSONObject("data")
                        val list =
                            JSON.parseArray(weekList?.optString("DataList"), WeekStarInfo::class.java)
                        // A missing or empty DataList clears the pager, so nothing is shown under
                        // the gift tab.
                        if (list.isNullOrEmpty()) {
                            (view?.findViewById<View>(R.id.rank_vp) as ViewPager2).adapter = null
                            ToastUtils.show("暂无数据")
                        } else {
                            // indexTag becomes the position of the entry whose id matches
                            // rankType, else stays 0; for ids [10, 12, 15] and rankType 12 it ends
                            // at 1.
                            var indexTag = 0
                            var index = 0
                            rank_gift_tab.visibility = View.VISIBLE
                            // Registered here because this branch runs only while giftLoaded is
                            // false, so the listener is added once.
                            initGiftTabListener()
                            list.forEach {
                                // Tabs are added unselected so no selection event fires before the
                                // gift pages exist and are bound.
                                rank_gift_tab.addTab(
                                    createGiftTab(it), false
                                )
                                //星数列表的每个itemFragment
                                giftList.add(RankAnchorFragment.FACTORY.newInstance(it.id, getString(R.string.rank_num)).apply {
                                    this.hideInfoLiveData.observe(this@RankFragment2.viewLifecycleOwner, this@RankFragment2)
                                })
                                if (it.id == rankType) {
                                    indexTag = index
                                }
                                index++
                            }
                            bindGiftPager()
                            // Selecting the tab afterwards fires the gift listener, which moves
                            // the pager and refreshes that page with its type.
                            giftLoaded = true
                            rank_gift_tab.selectTab(rank_gift_tab.getTabAt(indexTag))
                        }
                    } else {
                        ToastUtils.show("暂无数据")
                    }
                },
                {
                    ToastUtils.show("暂无数据")
                }
            )
    }

    private fun refreshTabInfo() {

        // Main mode resets the shown type to the base type of the selected main tab.
        rankType = rankTopStart
        val type: String
        type = when (rankType) {

            TYPE_WEEK_SINGLE_LOVE, TYPE_WEEK_SINGLE_LOVE2 -> {
                getString(R.string.rank_love)
            }
            TYPE_WEEK_SINGLE_SOCIAL -> {
                getString(R.string.rank_consum)
            }
            else -> {
                ""
            }
        }
        // Page i gets type rankTopStart + i, the label chosen above, and a tip string found by
        // name from the main tab position, e.g. position 1 gives rank_tip1; getIdentifier yields 0
        // when no such string exists.
        rankList.forEachIndexed { index, it ->
            it.refresh(
                    rankTopStart + index, type,
                    resources.getIdentifier(
                            "rank_tip" + rank_tab.selectedTabPosition,
                            "string",
                            context?.packageName
                    )
            )
        }
        // The bottom view is rebound to the page now in view, because the refresh may have changed
        // its hide info.
        rank_bottom.bindHideInfo(getItemAt(rank_vp.currentItem)?.getHideInfo())
    }

    /*
    更新当前选择的礼物榜单位
     */
    private fun updateGiftItem(position: Int) {
        (giftList[position]).refresh(
                rankType, getString(R.string.rank_num),
                resources.getIdentifier(
                        "rank_tip" + rank_tab.selectedTabPosition, "string", context?.packageName
                )
        )
        // Looks the page up through listMode, which is GIFT_LIST while gift tabs are in use.
        rank_bottom.bindHideInfo(getItemAt(rank_vp.currentItem)?.getHideInfo())
    }

    private fun initGiftTabListener() {
        rank_gift_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabLayout: TabLayout.Tab) {
                rank_vp.setCurrentItem(tabLayout.position, false)
                // The tag set in createGiftTab is the weekly-star id and becomes the type that the
                // page is refreshed with.
                rankType = tabLayout.tag as Int
                updateGiftItem(tabLayout.position)
            }

            override fun onTabUnselected(tabLayout: TabLayout.Tab) {

            }

            override fun onTabReselected(tabLayout: TabLayout.Tab) {

            }
        })
    }

    /**
     * Chooses the list by listMode; TIP_LIST shares rankList, and null is returned only for an
     * unknown mode, while an out-of-range position throws.
     */
    private fun getItemAt(position: Int): RankAnchorFragment? {
        return when (listMode) {
            MAIN_LIST -> {
                rankList[position]
            }
            GIFT_LIST -> {
                giftList[position]
            }
            TIP_LIST -> {
                rankList[position]
            }
            else -> null
        }
    }

    /**
     * Inflates a custom tab view showing the gift image; the tab's text is the gift name and its
     * tag is the gift id.
     */
    private fun createGiftTab(info: WeekStarInfo): TabLayout.Tab {
        return rank_gift_tab.newTab().apply {
            val view = layoutInflater.inflate(
                    R.layout.view_tab_gift,
                    rank_gift_tab, false
            ) as ViewGroup
            GlideImageLoader.with(this@RankFragment2)
                    .load(ImageUrlUtil.getFullUrl(info.photo))
                    .into(view.findViewById<ImageView>(com.renqiqu.live.R.id.img_gift))
            customView = view
            text = info.name
            tag = info.id
        }
    }

    override fun initViews(root: View) {
        // Swiping is disabled, so pages change only through tab selection.
        rank_vp.isUserInputEnabled = false
        // The bottom view's action refreshes whichever page is currently shown.
        rank_bottom.setListener {
            getItemAt(rank_vp.currentItem)?.refresh()
        }
        // Main mode builds both the main and sub tab rows; gift mode hides the sub tabs and loads
        // gift data directly without main tabs; tip mode builds only the two-tab sub row.
        when (tabMode) {
            MAIN_LIST -> {
                initMainTabs()
                initWeekTabs()

            }
            GIFT_LIST -> {
                rank_sub_tab.visibility = View.GONE
                loadWeekStars()
            }
            TIP_LIST -> {
                rank_sub_tab.visibility = View.VISIBLE
                initSubTabs()
            }
        }
    }

    override fun onChanged(value: RankHideInfo?) {
        // Every observed page reports here, not only the page in view, so the latest value from
        // any page is shown.
        rank_bottom.bindHideInfo(value)
    }

    /**
     * Type ids are bases, and each main list uses four consecutive ids starting from its base.
     */
    companion object FACTORY {
        /**
         * 列表类型
         */
        const val MAIN_LIST = 1
        const val GIFT_LIST = 2
        const val TIP_LIST = 3

        private const val TYPE_WEEK_SINGLE_LOVE = 61
        private const val TYPE_WEEK_SINGLE_LOVE2 = 65
        private const val TYPE_WEEK_SINGLE_SOCIAL = 69

        /**
         * tabMode is set on the new instance before it is attached, and initViews reads it.
         */
        fun newInstance(mode: Int): RankFragment2 {
            return RankFragment2().apply {
                tabMode = mode
            }
        }


        fun newInstanceWithRankType(type: Int): RankFragment2 {
            return RankFragment2().apply {
                // 2 is GIFT_LIST, so this instance opens straight into gift mode and selects the
                // gift tab whose id equals type.
                tabMode = 2
                rankType = type
            }
        }

    }

    override fun getLayoutId() = R.layout.fragment_rank_copy
}
