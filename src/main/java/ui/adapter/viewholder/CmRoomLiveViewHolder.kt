/*
 * Binds one room row: loads the room picture with 4dp rounded corners into the cover, fills in the
 * room name and numeric room id, and shows the live badge only when showLive is true, starting its
 * animation in that case.
 */
package ui.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renqiqu.live.R

import entity.LiveRoomInfo
import app.net.DialogTracker
import common.image.ImageUrlUtil
import tools.glide.GlideImageLoader
import ui.util.DisplayUtils

/**
 * 类描述：聊天室的房间名词和房间号（或直播间名字和房间号）
 */
class CmRoomLiveViewHolder(view: View) : BaseViewHolder(view) {
    fun bindRoom(context: Context, item: LiveRoomInfo, showLive: Boolean) {
        GlideImageLoader.with(context)
                .load(ImageUrlUtil.getFullUrl(item.RoomPicUrl))
                .roundedCorners(DisplayUtils.dipToPxSystem(4f))
                .into(getView<View>(R.id.anchor_cover) as ImageView)
        setText(R.id.anchor_name, item.RoomName)
        setText(R.id.anchor_id, item.Roomid.toString())
        // Visibility is set on every bind, so a recycled row that showed the badge is hidden again
        // when showLive is false.
        setVisible(R.id.fl_live_state, showLive)
        if (showLive) {
            DialogTracker.startAnimation(getView<View>(R.id.sdv_living) as ImageView, R.mipmap.living_wbp, -1)
        }
    }
}
