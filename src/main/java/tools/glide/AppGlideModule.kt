/*
 * Configures Glide app-wide through its annotated module. Every request gets icon_default as both
 * its placeholder and its error image. The disk cache prefers external storage and falls back to
 * internal storage when external storage is unavailable.
 */
package tools.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.request.RequestOptions
import com.renqiqu.live.R

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val requestOptions = RequestOptions()
            .placeholder(R.mipmap.icon_default)
            .error(R.mipmap.icon_default)
        builder.setDefaultRequestOptions(requestOptions)//全局设置默认图加载配置
        // The default options are set before super.applyOptions, so whatever the parent applies
        // runs afterwards.
        builder.setDiskCache(com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory(context))
        super.applyOptions(context, builder)
    }
}
