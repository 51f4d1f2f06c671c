/*
 * Reuses the ranking list screen for a per-user ranking in the current room, with its own request
 * and response parsing. The ranking type comes from the "actionId" argument, which onCreate reads
 * after the parent's setup. loadData requests the list by user id, room id and rankType. On page 1
 * it fills hideInfoLiveData from "ishidden" and "myrank", and it parses the "users" array into the
 * list. Load-more is held in a local flag that starts off.
 */
package ui.fragment

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.renqiqu.live.R
import com.rxjava.rxlife.life
import common.json.util.JsonUtils
import entity.RankHideInfo
import entity.RankInfo
import http.HttpRequest
import app.net.ServerUrls
import store.RoomConfig
import store.UserPreUtils

/**
 * 个人排行榜
 */
class RankMineFragment : RankAnchorFragment(), OnItemClickListener {

    private var tipResId: Int = R.string.rank_tip3

    private var moreEnabled = false

    /**
     * Backs load-more with a local field, so it starts false; this loadData never changes it.
     */
    override var isLoadMoreEnabled: Boolean
        get() = moreEnabled
        set(enabled) {
            moreEnabled = enabled
        }

    override fun loadData() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        HttpRequest.get(ServerUrls.getLovelinessRankUrl(UserPreUtils.getUserId(), RoomConfig.roomId.toString(), rankType)).asJSONObject().life(this).subscribe({
            if (it.optInt("code") == 1) {
                val data = it.optJSONObject("data")
                if (data != null) {
                    if (pageIndex == 1) {
                        hideInfoLiveData.value = RankHideInfo().apply {
                            isShow = data.has("ishidden")
                            // "ishidden" is read as a boolean and mapped to 1 or 0 to fit the
                            // integer isHide field.
                            isHide = if (data.optBoolean("ishidden")) 1 else 0
                            rank = data.optInt("myrank")
                            hideTip = tipResId
                        }
                    }
                    setListData(JsonUtils.parseList(data.optString("users"), RankInfo::class.java))
                }
            }
            showEmptyState(1)
        }, {
            finishRefresh()
        })
    }

    companion object FACTORY2 {
        fun newInstance(rankType: Int): RankMineFragment {
            return RankMineFragment().apply {
                arguments = Bundle().apply {
                    putInt("actionId", rankType)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // A missing argument gives rankType 0, replacing the parent's default of 61.
            rankType = getInt("actionId", 0)
        }
    }
}
