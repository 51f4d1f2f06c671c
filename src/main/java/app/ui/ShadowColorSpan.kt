/*
 * Draws text with a centred shadow of the given colour and radius (default 15), leaving the text
 * colour unchanged.
 */
package app.ui

import android.text.TextPaint
import android.text.style.ForegroundColorSpan

class ShadowColorSpan @JvmOverloads constructor(private val shadowColor: Int, private val shadowRadius: Float = 15f) : ForegroundColorSpan(0) {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.setShadowLayer(shadowRadius, 0f, 0f, shadowColor)
    }
}
