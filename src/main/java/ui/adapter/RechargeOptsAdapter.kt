/*
 * Lists recharge options and marks one as selected by comparing each row's position with
 * selectedPosition. It starts at 0, so the first option begins selected.
 */
package ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renqiqu.live.R
import entity.PayOption

class RechargeOptsAdapter(mData: MutableList<PayOption>) : BaseQuickAdapter<PayOption, BaseViewHolder>(R.layout.item_quick_recharge, mData) {
    //选择冲金币的标砖索引
    private var selectedPosition = 0

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Rebinds every row, so the old selection is cleared and the new one is set.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: PayOption) {
        holder.getView<ConstraintLayout>(R.id.constraint).isSelected = selectedPosition == holder.layoutPosition
        holder.setText(R.id.tv_coin, item.amountStr).setText(R.id.tv_price, item.name)
    }
}
