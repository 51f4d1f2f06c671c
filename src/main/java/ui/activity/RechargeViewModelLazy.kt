/*
 * On invoke, fetches the RechargeViewModel from the activity's ViewModelProvider, so repeated
 * calls get the same instance.
 */
package ui.activity

import androidx.lifecycle.ViewModelProvider
import ui.viewmodel.RechargeViewModel

class RechargeViewModelLazy (private var activity: NewRechargeActivity) :() -> RechargeViewModel{
    override fun invoke(): RechargeViewModel {
       return ViewModelProvider(activity).get(RechargeViewModel::class.java)
    }
}
