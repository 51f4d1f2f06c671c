/*
 * Reacts to banner list updates from HallViewModel by showing the banner view and wiring an
 * adapter, lifecycle observer, circle indicator and click listener onto HallFragment.mBanner.
 */
package ui.fragment

import android.view.View

import androidx.lifecycle.Observer

import com.renqiqu.live.R
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import entity.HallBannerInfo

/**
 * Banner数据观察者
 */
class BannerDataObserver(private val fragment: HallFragment) : Observer<List<HallBannerInfo?>?> {

    override fun onChanged(list: List<HallBannerInfo?>?) {
        // A null or empty list leaves the banner exactly as it was.
        if (list.isNullOrEmpty()) {
            return
        }
        // Nulls are dropped so BannerAdapter's non-null asserts hold. A list holding only nulls
        // still shows an empty banner.
        list.filterNotNull().let { list ->
            fragment.view!!.findViewById<Banner<*, *>>(R.id.banner).visibility =
                View.VISIBLE
            val bannerAdapter = BannerAdapter(fragment, list)
            fragment.mBanner
                .setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(fragment)
                .setIndicator(CircleIndicator(fragment.context))
                .setIndicatorGravity(2)
            fragment.mBanner.setOnBannerListener(BannerClickListener(fragment))
        }
    }

}
