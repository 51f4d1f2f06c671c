/*
 * Binds live rooms through bindRoom and shows a room as online when its IsOnline is 1 or when
 * forceOnline is true.
 */
package ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import entity.LiveRoomInfo
import ui.adapter.viewholder.CmRoomLiveViewHolder

class ReAnchorAdapter protected constructor() : BaseQuickAdapter<LiveRoomInfo, CmRoomLiveViewHolder>(0) {
    private var forceOnline = false

    override fun convert(holder: CmRoomLiveViewHolder, item: LiveRoomInfo) = holder.bindRoom(context, item, forceOnline || item.IsOnline == 1)
}
