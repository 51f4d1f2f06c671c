/*
 * Builds GiftQuickView's countdown Runnable. Each tick lowers giftQuickBar's progress by one and
 * reposts after a hundredth of countdownMillis. At zero or below, it notifies quickListener, hides
 * the view and removes pending posts of the runnable.
 */
package ui.view

import android.view.View
import com.renqiqu.live.R

class ProgressTaskFactory(private val view: GiftQuickView) : () -> Runnable {
    override fun invoke(): Runnable {
        return Runnable(::tick)
    }

    private fun tick() {
        view.findViewById<RoundProgressBarWidthNumber>(R.id.giftQuickBar).let {
            val progress = it.progress - 1
            it.progress = progress
            progress
        }.also {
            if (it <= 0) {
                view.quickListener?.onCountdownFinished()
                view.visibility = View.GONE
                view.handler.removeCallbacks(view.progressRunnable)
            } else view.handler.postDelayed(view.progressRunnable, (view.countdownMillis / 100).toLong())
        }
    }
}
