package ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import event.RankHallInfo

class RankPagerAdapter internal constructor(private val ranks: List<RankHallInfo>, fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            // a page's fragment is removed when it scrolls far out; each call makes a new one
            return RankHallTabFragment.newInstance(ranks.get(position))
        }

        override fun getItemCount(): Int {
            return ranks.size
        }
    }
