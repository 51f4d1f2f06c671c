/*
 * Shows payment methods, picks an icon and background from substrings of each method's name, and
 * reports taps on the item_paytype view as child clicks.
 */
package ui.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renqiqu.live.R
import entity.PayTypenfo

class RechargePayTypeAdapter(list: MutableList<PayTypenfo>? = null) : BaseQuickAdapter<PayTypenfo, BaseViewHolder>(R.layout.item_recharge_paytype, list) {
    override fun convert(holder: BaseViewHolder, item: PayTypenfo) {
        // Registers the view id for the adapter's child-click handling, so child-click listeners
        // receive taps on it.
        addChildClickViewIds(R.id.item_paytype)
        val tv_payType: TextView = holder.getView(R.id.item_paytype)
        //设置图标和边框
        if (item.name.contains("支付")) {
            val drawable: Drawable = context.resources.getDrawable(R.mipmap.ic_pay_alipay)
            tv_payType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            holder.itemView.setBackgroundResource(R.drawable.bg_apliy_pay)
        } else if (item.name.contains("微信")) {
            val drawable: Drawable = context.resources.getDrawable(R.mipmap.ic_pay_wechat)
            tv_payType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            holder.itemView.setBackgroundResource(R.drawable.bg_chat_pay)
        }
        else if (item.name.contains("华为")) {
            val drawable: Drawable = context.resources.getDrawable(R.mipmap.huawei_icon)
            tv_payType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            holder.itemView.setBackgroundResource(R.drawable.bg_huawei_pay)
        }
        // Only the exact name "华为" is shown with "支付" appended; all other names are shown as
        // given.
        if("华为" == item.name){
            holder.setText(R.id.item_paytype, item.name + "支付")
        }else holder.setText(R.id.item_paytype, item.name)
    }
}
