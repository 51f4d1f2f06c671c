/*
 * Moves the rank pager to the newly selected tab, jumping without animation. Unselect and reselect
 * events are ignored.
 */
package ui.fragment

import com.google.android.material.tabs.TabLayout

class RankTabSelectListener internal constructor(private val fragment: RankFragment) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The position is read from the TabLayout, not from the tab argument. Passing false
            // skips the smooth scroll.
            fragment.rank_vp2.setCurrentItem(fragment.rank_tab.getSelectedTabPosition(), false)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }
