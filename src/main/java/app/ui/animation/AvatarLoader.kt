/*
 * Loads a head image and an invisible-mode image through Glide on an IO coroutine, one after the
 * other, and passes both results to a callback on the main thread. downloadHeadBitmap returns
 * 100×100 bitmaps and substitutes a circle-cropped default head when a load fails.
 * downloadHeadPath returns the downloaded files' paths, or "" for a failed load. Both launch in
 * the MainScope held by this instance.
 */
package app.ui.animation

import android.content.Context
import android.graphics.Bitmap
import com.renqiqu.live.R
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tools.glide.GlideImageLoader

/**
 * 人员获取：
 *      1、用户头像
 *      2、隐身头像
 */
class AvatarLoader : CoroutineScope {
    /**
     * Only downloadHeadPath uses this; the bitmap methods hard-code 100.
     */
    private val size = 100

    private var scope: CoroutineScope = MainScope()

    /**
     * Delegating to scope means coroutines launched on this instance share scope's Job.
     */
    override val coroutineContext: CoroutineContext get() {
        return scope.coroutineContext
    }

    fun downloadHeadBitmap(
        context: Context?,
        uri: String?,
        invisibleUri: String?,
        callBack: BitmapCallback
    ) {
        // Loading runs on Dispatchers.IO, and callbacks are switched back to Dispatchers.Main in every path.
        scope.launch(Dispatchers.IO) {
            // Without a context nothing is loaded, and both bitmaps are reported as null.
            if (context == null) {
                withContext(Dispatchers.Main) { callBack.onBitmaps(null, null) }
                return@launch
            }
            // Each load fails on its own. A failed or null uri falls back to the default head at
            // 100×100. If that fallback also throws, that bitmap is reported as null.
            val headBitmap: Bitmap? = try {
                GlideImageLoader.with(context)
                    .asBitmap().load(uri).submit(100, 100).get()
            } catch (e: Throwable) {
                runCatching { defBitmap(context) }.getOrNull()
            }
            val invisibleBitmap: Bitmap? = try {
                GlideImageLoader.with(context)
                    .asBitmap().load(invisibleUri).submit(100, 100).get()
            } catch (e: Throwable) {
                runCatching { defBitmap(context) }.getOrNull()
            }
            withContext(Dispatchers.Main) { callBack.onBitmaps(headBitmap, invisibleBitmap) }
        }
    }

    /**
     * 默认头像
     */
    private fun defBitmap(context: Context): Bitmap {
        // get() blocks until the image is loaded, so this must run off the main thread, as it does
        // here from the IO coroutine.
        return GlideImageLoader.with(context)
            .asBitmap()
            .load(R.mipmap.defaulthead)
            .circleCrop()
            .submit(100, 100)
            .get()
    }

    /**
     * 下载显示头像资源
     */
    fun downloadHeadPath(context: Context, uri: String?, invisiblePath: String?, callBack: PathCallback) {
        scope.launch(Dispatchers.IO) {
            // Any failure, including a null uri, becomes "", so callers must treat "" as meaning
            // no file.
            val headBitmap: String = try {
                (GlideImageLoader.with(context).downloadOnly().load(uri).submit(size, size).get() as File).absolutePath
            } catch (e: Throwable) {
                ""
            }
            val invisibleBitmap: String = try {
                (GlideImageLoader.with(context).downloadOnly().load(invisiblePath).submit(size, size).get() as File).absolutePath
            } catch (e: Throwable) {
                ""
            }
            withContext(Dispatchers.Main) { callBack.onPaths(headBitmap, invisibleBitmap) }
        }
    }

    interface PathCallback {
        fun onPaths(headPath: String, invisiblePath: String)
    }

    /**
     * Either bitmap may be null, when both the load and the default fallback failed, or when no
     * context was given.
     */
    interface BitmapCallback {
        //头像Bitmap、隐身Bitmap
        fun onBitmaps(headBitmap: Bitmap?, invisibleBitmap: Bitmap?)
    }

}
