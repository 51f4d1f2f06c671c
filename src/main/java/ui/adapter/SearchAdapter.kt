/*
 * Binds search results that are live rooms, showing each room's picture with rounded corners, its
 * name and its room id.
 */
package ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renqiqu.live.R
import ui.util.DisplayUtils
import entity.LiveRoomInfo
import common.image.ImageUrlUtil
import tools.glide.GlideImageLoader

// 搜索数据适配
class SearchAdapter(mData: MutableList<LiveRoomInfo>): BaseQuickAdapter<LiveRoomInfo, BaseViewHolder>(R.layout.item_search, mData) {
    override fun convert(holder: BaseViewHolder, item: LiveRoomInfo) {
        // Corners are 8dp converted to pixels; tv_sign shows the numeric Roomid as text.
        GlideImageLoader.with(context).load(ImageUrlUtil.getFullUrl(item.RoomPicUrl)).roundedCorners(DisplayUtils.dipToPxSystem(8f)).into(holder.getView<ImageView>(R.id.head_image))
        holder.setText(R.id.tv_name, item.RoomName)
            .setText(R.id.tv_sign, item.Roomid.toString())
    }

}
