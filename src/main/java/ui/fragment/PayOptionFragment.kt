package ui.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.renqiqu.live.R
import app.ui.DimenUtils
import entity.PayOption
import kotlinx.android.synthetic.main.fragment_pay_item.*
import ui.adapter.RechargeOptsAdapter
import ui.base.BaseFragment
import ui.util.SpaceItemDecoration
import ui.viewmodel.RechargeViewModel

class PayOptionFragment private constructor() : BaseFragment() {
    private var payOptions: List<PayOption>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_pay_item
    }

    override fun initViews(view: View) {
        viewModel.payTypes
        val options = payOptions
        if (options != null) {
            val recyclerView = ry
            recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 3))
            val adapter = RechargeOptsAdapter(options)
            adapter.setOnItemClickListener { _, _, position ->
                adapter.setSelectedPosition(position)
            }
            recyclerView.setAdapter(adapter)
            recyclerView.addItemDecoration(SpaceItemDecoration(DimenUtils.dip.toPx(15f)))
        }
    }

    val viewModel: RechargeViewModel by activityViewModels()

    fun setPayOptions(payOptions: List<PayOption>?) {
        this.payOptions = payOptions
    }

    companion object {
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
