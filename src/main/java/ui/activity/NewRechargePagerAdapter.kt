/*
 * Serves prebuilt pay option fragments to a ViewPager2 for the recharge activity, one page per
 * list entry, in list order.
 */
package ui.activity

import androidx.fragment.app.Fragment
import ui.fragment.PayOptionFragment

class NewRechargePagerAdapter(private val fragments: List<PayOptionFragment>, activity: NewRechargeActivity) : androidx.viewpager2.adapter.FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
