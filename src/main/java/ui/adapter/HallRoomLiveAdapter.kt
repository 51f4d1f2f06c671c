/*
 * Lists hall live rooms and binds each through CmRoomLiveViewHolder.bindRoom, with one status flag
 * shared by every row.
 */
package ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.renqiqu.live.R
import entity.LiveRoomInfo
import ui.adapter.viewholder.CmRoomLiveViewHolder

class HallRoomLiveAdapter(private var showStatus: Boolean = false) : BaseQuickAdapter<LiveRoomInfo, CmRoomLiveViewHolder>(R.layout.item_hall_anchor), LoadMoreModule {

    /**
     * Does not notify the adapter, so only rows bound afterwards use the new value.
     */
    fun setShowStatus(showStatus: Boolean) {
        this.showStatus = showStatus
    }

    override fun convert(holder: CmRoomLiveViewHolder, item: LiveRoomInfo) = holder.bindRoom(context, item, showStatus)

}
