/*
 * Shows a three-column grid of payment options that are handed in before the view is built,
 * through newInstance or setPayOptions. It uses the RechargeViewModel scoped to the host activity
 * and asks it for pay types during setup. Tapping a cell only moves the adapter's selection.
 */
package ui.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.renqiqu.live.R
import ui.util.DisplayUtils
import entity.PayOption
import ui.adapter.RechargeOptsAdapter
import ui.base.BaseFragment
import ui.util.SpaceItemDecoration
import ui.viewmodel.RechargeViewModel

class PayOptionFragment : BaseFragment() {
    private val ry: androidx.recyclerview.widget.RecyclerView get() = requireView().requireViewById(R.id.ry)
    /**
     * If this is still null at initViews, no adapter or layout manager is attached and the grid
     * stays empty.
     */
    private var payOptions: List<PayOption>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_pay_item
    }

    override fun initViews(view: View) {
        viewModel.getPayTypes()
        val options = payOptions
        if (options != null) {
            val recyclerView = ry
            recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 3))
            // The adapter gets its own mutable copy, so the stored list is not changed by it.
            val adapter = RechargeOptsAdapter(options.toMutableList())
            adapter.setOnItemClickListener { _, _, position ->
                adapter.setSelectedPosition(position)
            }
            recyclerView.setAdapter(adapter)
            // 15 dp is converted to pixels for the gap between cells.
            recyclerView.addItemDecoration(SpaceItemDecoration(DisplayUtils.dipToPxSystem(15f)))
        }
    }

    /**
     * activityViewModels shares one instance with the activity and its other fragments.
     */
    val viewModel: RechargeViewModel by activityViewModels()

    fun setPayOptions(payOptions: List<PayOption>?) {
        this.payOptions = payOptions
    }

    companion object FACTORY {
        /**
         * @param option 支付选项列表.
         */
        fun newInstance(option: List<PayOption>): PayOptionFragment {
            val fragment = PayOptionFragment()
            fragment.setPayOptions(option)
            return fragment
        }
    }
}
