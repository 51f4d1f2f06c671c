/*
 * Returns one fixed fragment as a function value. HallFragment uses it as the owner source for its
 * view model store.
 */
package ui.fragment

import androidx.fragment.app.Fragment

/**
 * 提供当前Fragment作为ViewModelStore的持有者
 */
class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
