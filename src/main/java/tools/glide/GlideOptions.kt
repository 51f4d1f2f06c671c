/*
 * Wraps request options with a center crop followed by rounded corners of the given pixel radius.
 */
package tools.glide

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions

class GlideOptions {
    companion object {
        @JvmStatic
        fun roundedCorners(options: BaseRequestOptions<*>, radius: Int): BaseRequestOptions<*> {
            // The order matters: cropping first means the corners are cut from the final cropped
            // bounds, not from the source image.
            return options.transform(
                MultiTransformation(
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    RoundedCorners(radius)
                )
            )
        }
    }
}
