/*
 * Normally hidden panel that shows a sent gift's recipient, count and image with a circular
 * countdown bar. showGift fills the views and resets the bar to 100. Only when the panel was gone
 * does it become visible and post the countdown runnable, so calls made while it is already
 * showing just refill the bar. That runnable, built by ProgressTaskFactory, ticks the bar down on
 * this view's handler, hides the panel at zero and tells quickListener. Taps on the bar report the
 * shown info through quickListener.
 */
package ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.renqiqu.live.R
import entity.SendGiftInfo
import common.image.ImageUrlUtil
import tools.glide.GlideImageLoader
import ui.util.AppUtils

class GiftQuickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Full countdown in milliseconds; each tick waits a hundredth of this, so 30000 gives a 300 ms
     * step per progress point.
     */
    internal val countdownMillis = 3000 * 10
    internal val handler = Handler()
    /**
     * Built lazily once, so the same Runnable instance is both posted and removed.
     */
    internal val progressRunnable by lazy {
        (ProgressTaskFactory(this))()
    }

    /**
     * Treats each img source in the HTML as a drawable resource id and sizes the drawable to its
     * intrinsic bounds.
     */
    private val imageGetter = Html.ImageGetter { it ->
        resources.getDrawable(it.toInt()).also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
    }

    var quickListener: QuickListener? = null

    init {
        inflate(context, R.layout.view_gift_quick, this)
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeMessages(0)
    }

    fun showGift(info: SendGiftInfo) {
        findViewById<RoundProgressBarWidthNumber>(R.id.giftQuickBar).progress = 100
        findViewById<TextView>(R.id.giftQuicKName).text = info.toName
        // The count is rendered as digit images whose sources imageGetter resolves.
        findViewById<TextView>(R.id.giftQuickNum).text = Html.fromHtml(AppUtils.buildDigitImages(info.num.toString()),imageGetter,null)
        GlideImageLoader.with(context).load(ImageUrlUtil.getGiftPicUrl(info.giftItem.mobilepicname)).into(
            findViewById<ImageView>(R.id.giftQuickiv)
        )
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
            handler.post(progressRunnable)
        }
        // The listener is replaced on every call, so a tap reports the most recently shown gift.
        findViewById<RoundProgressBarWidthNumber>(R.id.giftQuickBar).setOnClickListener { onGiftClicked(info,it) }
    }

    private fun onGiftClicked(info: SendGiftInfo,view:View) {
        quickListener?.onGiftSelected(info)
    }

    interface QuickListener {
        fun onCountdownFinished()
        fun onGiftSelected(info: SendGiftInfo)
    }
}
