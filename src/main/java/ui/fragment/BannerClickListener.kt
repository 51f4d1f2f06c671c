/*
 * Forwards a banner tap to HallFragment.openBanner. The cast throws if the tapped item is null.
 */
package ui.fragment

import com.youth.banner.listener.OnBannerListener

import entity.HallBannerInfo

/**
 * Banner点击监听
 */
class BannerClickListener(private val fragment: HallFragment) : OnBannerListener<HallBannerInfo?> {

    override fun OnBannerClick(data: HallBannerInfo?, position: Int) {
        fragment.openBanner(data as HallBannerInfo)
    }

}
