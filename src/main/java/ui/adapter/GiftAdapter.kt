/*
 * Shows one page of at most eight gifts out of a shared gift list, maps each page position to its
 * index in the full list, and forwards taps on a gift to clickListener.
 */
package ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renqiqu.live.R
import entity.GiftItem
import common.image.ImageUrlUtil
import app.net.NetworkUtils
import tools.glide.GlideImageLoader
import ui.adapter.viewholder.GiftViewHolder
import ui.callback.OnGiftBindListener

class GiftAdapter(private val pageCount: Int, private val pageIndex: Int, private val giftData: List<GiftItem>) : BaseQuickAdapter<GiftItem, GiftViewHolder>(R.layout.item_gift) {
    /**
     * Counts the gifts left after earlier pages, capped at eight: 20 gifts give 20 - 16 = 4 on
     * page 2 and 8 on page 0.
     */
    override fun getItemCount(): Int = if (giftData.size == 0) 0 else (giftData.size - pageIndex * 8).coerceAtMost(8)
    override fun getItemId(position: Int) = (pageIndex * 8).toLong() + position
    override fun getItemViewType(position: Int): Int = super.getDefItemViewType(position)
    /**
     * Page 2, position 3 reads giftData[19]; getItemId uses the same global index.
     */
    override fun getItem(position: Int): GiftItem = giftData[pageIndex * 8 + position]

    var clickListener: OnGiftBindListener? = null
    override fun convert(holder: GiftViewHolder, item: GiftItem) {
        // The item_gift_attack view is shown only when index is exactly "1000".
        holder.setText(R.id.item_name, item.itemname).setText(R.id.item_price, NetworkUtils.formatAmount(item.itemvalue)).setVisible(R.id.item_gift_attack, item.index == "1000")
        GlideImageLoader.with(context).load(ImageUrlUtil.getGiftPicUrl(item.mobilepicname)).into(holder.getView<ImageView>(R.id.item_pic))
        holder.setVisible(R.id.gift_num, false)
        holder.getView<ViewGroup>(R.id.item_bg).setOnClickListener {
            clickListener?.onBind(holder, item)
        }
    }

}
