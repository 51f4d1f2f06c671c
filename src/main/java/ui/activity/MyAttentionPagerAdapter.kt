/*
 * Feeds a ViewPager2 from a list of prebuilt fragments: each page position returns that list
 * entry, and the page count is the list size.
 */
package ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class MyAttentionPagerAdapter(private val fragments: ArrayList<Fragment>, private val activity: MyAttentionActivity)
    : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
