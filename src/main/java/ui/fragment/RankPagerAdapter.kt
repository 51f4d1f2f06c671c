package ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class RankPagerAdapter internal constructor(private val fragments: List<RankHallTabFragment>, fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            // a page's fragment is removed when it scrolls far out; each call makes a new one
            return RankHallTabFragment().apply { arguments = fragments.get(position).arguments }
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
