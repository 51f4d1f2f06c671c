/*
 * Renders a ranking list in two layouts. RankMultiTypeDelegate gives the first three positions the
 * top layout and the rest the plain one. convert styles each row by its type, then fills the
 * fields both layouts share.
 */
package ui.adapter

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renqiqu.live.R
import common.image.ImageUrlUtil
import entity.RankInfo
import tools.glide.GlideImageLoader
import ui.view.UserLevelView
import ui.util.DisplayUtils

class RankAdapter(var keyStr: String = "亲密度") : BaseDelegateMultiAdapter<RankInfo, BaseViewHolder>(), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RankInfo) {
        when (holder.itemViewType) {
            1 -> {
                // Picks the background by name from the row position, so position 1 loads mipmap
                // ic_rank_bg1.
                holder.setImageResource(R.id.iv_rank_bg, context.resources.getIdentifier("ic_rank_bg" + holder.layoutPosition, "mipmap", context.packageName))
                val sdv: View = holder.getView(R.id.sdv_avatar)
                val params = sdv.layoutParams
                // Position 0 gets a 75dp avatar and bg_rank_top; positions 1 and 2 get 60dp and
                // bg_rank_top2. Width copies height to keep the avatar square.
                params.height = (if (holder.layoutPosition == 0) {
                    holder.itemView.setBackgroundResource(R.drawable.bg_rank_top)
                    DisplayUtils.dipToPxSystem(75f)
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.bg_rank_top2)
                    DisplayUtils.dipToPxSystem(60f)
                })
                params.width = params.height
                sdv.layoutParams = params
            }
            2 -> holder.setText(R.id.tv_rank, "NO." + item.indexid)
        }
        val sdvAvatar = holder.getView<ImageView>(R.id.sdv_avatar)
        GlideImageLoader.with(context).load(ImageUrlUtil.getFullUrl(item.myphoto)).into(sdvAvatar)
        holder.setText(R.id.tv_nick_name, item.myname)
        holder.getView<UserLevelView>(R.id.userLevel).setLevels(item.mob_level, item.level)
        // keyStr prefixes the count, so num 12 shows as keyStr followed by ":12".
        holder.setText(R.id.loveness, "$keyStr:${item.num}")
    }

    init {
        // The keys match the type numbers returned by RankMultiTypeDelegate.
        val array = SparseIntArray()
        array.put(1, R.layout.item_rank_top1)
        array.put(2, R.layout.item_rank)
        setMultiTypeDelegate(RankMultiTypeDelegate(array))
    }
}
