package ui.fragment

import entity.LiveRoomInfo

import app.network.DataParser

/**
 * 直播间列表数据分析
 */
class LiveRoomListType : DataParser<List<LiveRoomInfo>>()
