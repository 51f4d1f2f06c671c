// Stand-in for the SVGAPlayer library (not served by the registry): "parses" an animation URL; no SVGA decoding is done.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.URL

class SVGAParser(private var context: Context?) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** Answers on the main thread, as the real parser does, with an entity for the URL. */
    fun parse(url: URL, callback: ParseCompletion) {
        Handler(Looper.getMainLooper()).post { callback.onComplete(SVGAVideoEntity(url)) }
    }

    companion object {
        private val shared = SVGAParser(null)

        fun shareParser(): SVGAParser = shared
    }
}
