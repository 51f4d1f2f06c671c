/*
 * Fetches one page of followed rooms with a GET, parses it through LiveRoomListType, awaits the
 * result and hands it to setListData.
 */
package ui.fragment

import app.net.ServerUrls

import http.HttpRequest
import http.execute

/**
 * 加载我的关注
 */
internal suspend fun FollowListFragment.loadMyAttentionCoroutine(page: Int) {
    val request = HttpRequest.get(ServerUrls.getMyAttentionListUrl(page))
    val liveRoomInfoList = request.execute(LiveRoomListType()).await()
    setListData(liveRoomInfoList)
}
