/*
 * Holds the hall banner list as LiveData. initBannerData fetches the list in a coroutine tied to
 * this ViewModel, parses it with HallBannerTypeToken and stores it, and observers read it through
 * getBanners.
 */
package ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.rxLifeScope

import entity.HallBannerInfo
import entity.HallTabInfo
import http.HttpRequest
import http.RequestParser
import app.net.ServerUrls

/**
 * 大厅ViewModel：
 * 获取Banner列表
 */
class HallViewModel : ViewModel() {
    private val bannerTabs = MutableLiveData<List<HallTabInfo>>()
    private val banners = MutableLiveData<List<HallBannerInfo>>()

    fun getBanners(): MutableLiveData<List<HallBannerInfo>> {
        return banners
    }

    fun initBannerData() {
        rxLifeScope.launch {
            // The parsed list replaces banners as a whole only after await returns.
            banners.value = RequestParser.parseAsync(HttpRequest.get(ServerUrls.getHallBannerUrl()), HallBannerTypeToken())
                .await()
        }
    }

}
