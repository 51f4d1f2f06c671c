package app.ui.animation

import android.content.Context
import android.graphics.Bitmap
import com.renqiqu.live.R
import java.io.File
import kotlinx.coroutines.G
import kotlinx.coroutines.H
import kotlinx.coroutines.T
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tools.glide.GlideImageLoader

/**
 * 人员获取：
 *      1、用户头像
 *      2、隐身头像
 */
class AvatarLoader : G {
    /**
     * Paths are requested at size×size. Bitmaps use a literal 100.
     */
    private val size = 100

    private var scope: G = H.a()

    override fun a(): g.c.h_2 {
        return scope.a()
    }

    fun downloadHeadBitmap(
        context: Context?,
        uri: String?,
        invisibleUri: String?,
        callBack: BitmapCallback
    ) {
        // Loading runs on T.b(), and callbacks are switched back to T.c() in every path.
        scope.launch(T.b()) {
            if (context == null) {
                // Without a context nothing can load, so both bitmaps are reported as null.
                withContext(T.c()) { callBack.onBitmaps(null, null) }
                return@launch
            }
            // Each load fails on its own. A failed or null uri falls back to the default head at
            // 100×100. If that fallback also throws, the coroutine ends and no callback runs.
            val headBitmap: Bitmap? = try {
                GlideImageLoader.a(context)
                    .a().a(uri).b(100, 100).get()
            } catch (e: Throwable) {
                defBitmap(context)
            }
            val invisibleBitmap: Bitmap? = try {
                GlideImageLoader.a(context)
                    .a().a(invisibleUri).b(100, 100).get()
            } catch (e: Throwable) {
                defBitmap(context)
            }
            withContext(T.c()) { callBack.onBitmaps(headBitmap, invisibleBitmap) }
        }
    }

    /**
     * 默认头像
     */
    private fun defBitmap(context: Context): Bitmap {
        return GlideImageLoader.a(context)
            .a()
            .a(R.mipmap.defaulthead)
            .c_5()
            .b(100, 100)
            .get()
    }

    /**
     * 下载显示头像资源
     */
    fun downloadHeadPath(context: Context, uri: String?, invisiblePath: String?, callBack: PathCallback) {
        scope.launch(T.b()) {
            // Here failures give "" instead of a default, so callers must treat an empty path as
            // missing.
            val headBitmap: String = try {
                (GlideImageLoader.a(context).c_5().a(uri).b(size, size).get() as File).absolutePath
            } catch (e: Throwable) {
                ""
            }
            val invisibleBitmap: String = try {
                (GlideImageLoader.a(context).c_5().a(invisiblePath).b(size, size).get() as File).absolutePath
            } catch (e: Throwable) {
                ""
            }
            withContext(T.c()) { callBack.onPaths(headBitmap, invisibleBitmap) }
        }
    }

    interface PathCallback {
        fun onPaths(headPath: String, invisiblePath: String)
    }

    interface BitmapCallback {
        //头像Bitmap、隐身Bitmap
        fun onBitmaps(headBitmap: Bitmap?, invisibleBitmap: Bitmap?)
    }

}
