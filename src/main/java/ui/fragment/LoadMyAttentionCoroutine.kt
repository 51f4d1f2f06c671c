package ui.fragment

import net.DataLoader

import http.HttpRequest
import http.execute

/**
 * 加载我的关注
 */
internal suspend fun FollowListFragment.loadMyAttentionCoroutine(page: Int) {
    val request = HttpRequest.get(DataLoader.getMyAttentionList(page))
    val liveRoomInfoList = request.execute(LiveRoomListType()).get()
    setListData(liveRoomInfoList)
}
