/*
 * Shows a two-tab pager. The first tab holds the follow list and the second holds recently viewed
 * rooms, loaded from the recent-look URL. A TabLayoutMediator links the tabs to ViewPager2 and
 * takes each tab's text from tabTitles by position.
 */
package ui.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.net.ServerUrls
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renqiqu.live.R
import ui.base.TitleBarActivity
import ui.fragment.FollowListFragment
import ui.fragment.HallRoomLiveFragment

/**
 * 我的关注页面和最近浏览页面
 */
class MyAttentionActivity : TitleBarActivity() {
    /**
     * Indices must match the fragments list order. Adding a fragment without a title makes
     * tabTitles[i] go out of bounds.
     */
    private val tabTitles = arrayListOf("关注", "看过")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_attention)
        setTitle("我的关注")

        val fragments = arrayListOf<androidx.fragment.app.Fragment>(
            FollowListFragment(),
            HallRoomLiveFragment.FACTORY.newInstance(ServerUrls.getRecentLookUrl())
        )

        val viewPager2: ViewPager2 = findViewById(R.id.attention_vp)
        viewPager2.adapter = MyAttentionPagerAdapter(fragments, this)

        val tabLayout: TabLayout = findViewById(R.id.attention_tab)
        TabLayoutMediator(tabLayout, viewPager2) { tab: TabLayout.Tab, i: Int ->
            tab.setText(tabTitles[i])
        }.attach()
    }
}
