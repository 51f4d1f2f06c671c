/*
 * Feeds a ViewPager2 from a fixed list of fragments built in advance. The page count is the list
 * size, and each position returns the fragment at the same index.
 */
package ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import ui.base.BaseFragment

/**
 * viewPager的Adapter
 */
class TabFragmentAdapter(datas: List<BaseFragment>, aty: FragmentActivity) :
    FragmentStateAdapter(aty) {
    private val fragments:List<BaseFragment> = datas

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
