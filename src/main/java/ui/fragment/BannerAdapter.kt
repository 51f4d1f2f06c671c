/*
 * Binds each hall banner item into a banner image holder, loading its Opimageurl with corners
 * rounded to 9dp, converted to pixels with the hall fragment's context.
 */
package ui.fragment

import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

import entity.HallBannerInfo

import tools.glide.GlideImageLoader

import ui.util.DisplayUtils

/**
 * Banner适配器
 */
class BannerAdapter(private val fragment: HallFragment, mDatas: List<HallBannerInfo?>) :
    BannerImageAdapter<HallBannerInfo?>(mDatas) {
    override fun onBindView(
        holder: BannerImageHolder?,
        data: HallBannerInfo?,
        position: Int,
        size: Int
    ) {
        // Holder and item are asserted non-null. BannerDataObserver drops null items before it
        // builds this adapter.
        GlideImageLoader.with(holder!!.imageView)
            .load(data!!.Opimageurl)
            .roundedCorners(DisplayUtils.dipToPx(fragment.context, 9f))
            .into(holder.imageView)
    }

}
