/*
 * Keeps the rank tab bar in step with the pager by selecting the tab at each newly selected page.
 */
package ui.fragment

import androidx.viewpager2.widget.ViewPager2

class RankPageChangeListener internal constructor(private val fragment: RankFragment) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            fragment.rank_tab.selectTab(fragment.rank_tab.getTabAt(position))
        }
    }
