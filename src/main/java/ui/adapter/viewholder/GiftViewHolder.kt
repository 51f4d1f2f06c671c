/*
 * Keeps one gift cell's selection state: bindGift highlights a selected cell and shows its count,
 * refreshCount moves the count to the next step for that gift, and resetView hides the count and
 * clears the highlight. The count and list position are stored in the holder, so they stay with
 * the row when it is recycled until a selected bindGift replaces the count.
 */
package ui.adapter.viewholder

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renqiqu.live.R

import entity.GiftItem

/** 礼物控件  */
class GiftViewHolder(view: View) : BaseViewHolder(view) {
    private val countFormat = "x%1\$d"
    /**
     * Steps for ordinary gifts. index wraps to 0 after the last entry, so starting from index 0,
     * refreshes go 9, 18, … 111111, then 1, 9 again.
     */
    private val giftCounts = listOf(1, 9, 18, 66, 99, 520, 999, 1314, 8888, 12000, 15555, 18888, 22222, 28888, 33333, 55555,
        66666,88888,99999,111111)
    private var index = 0
    private var count = 1

    fun getCount(): Int {
        return count
    }

    /** 重置  */
    fun resetView() {
        setVisible(R.id.gift_num, false)
        setText(R.id.gift_num, "")
        setBackgroundResource(R.id.item_bg, 0)
    }

    /**
     * 绑定礼物
     */
    fun bindGift(item: GiftItem, selected: Boolean, num: Int) {
        if (selected) {
            // Only a selected bind replaces count. An unselected bind keeps the old value and
            // leaves the number label as it is.
            count = num
            //选中直接显示
            setVisible(R.id.gift_num, true)
            setText(R.id.gift_num, String.format(countFormat, count))
        }
        setBackgroundResource(R.id.item_bg, if (selected) R.drawable.shape_gift_bg_s else 0)
    }

    /** 计算下一个数量 */
    private fun nextCount(item: GiftItem) {
        val giftIndex = item.index
        val value = item.itemvalue
        //价值100W以上或指定礼物固定为1个
        if (value.toInt() >= 1000000 || "40005" == giftIndex) {
            count = 1
        } else if (value.toInt() >= 500000 || "10004" == giftIndex) {
            // A count of 10 wraps to 1, so refreshes cycle through 1 to 10. index is not touched
            // on this branch.
            count = if (count < 10) count + 1 else 1 //循环12345678910
        } else {
            index = if (index < giftCounts.size - 1) {
                index + 1
            } else {
                0
            }
            // index is not reset when bindGift sets count, so after bindGift(…, 5) with index 0,
            // the next step is 9 and does not follow on from 5.
            count = giftCounts[index]
        }
    }

    /**
     * 刷新选中的数量
     */
    fun refreshCount(item: GiftItem) {
        nextCount(item)
        setText(R.id.gift_num, String.format(countFormat, count))
    }
}
