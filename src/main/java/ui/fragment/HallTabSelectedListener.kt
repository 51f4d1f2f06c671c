/*
 * Enlarges the selected tab's text to 21sp and shrinks the deselected one to 16sp. It scrolls the
 * hall ViewPager2 to the selected tab's position with animation, and reselecting does nothing.
 */
package ui.fragment

import com.google.android.material.tabs.TabLayout
import com.renqiqu.live.R

import androidx.viewpager2.widget.ViewPager2

/**
 * 顶部Tab切换监听
 */
class HallTabSelectedListener(private val fragment: HallFragment) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.applyTabTextSize(tab, 21f)
        val viewPager2: ViewPager2 = fragment.view!!.findViewById(R.id.hall_vp)
        // Unlike applyTabTextSize, which ignores a null tab, this line throws on one.
        viewPager2.setCurrentItem(tab!!.position, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        fragment.applyTabTextSize(tab, 16f)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

}
