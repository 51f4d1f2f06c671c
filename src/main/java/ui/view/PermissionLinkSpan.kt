/*
 * Clickable text span that opens its url and title in WebActivity and is drawn in the theme colour
 * with no underline; both the launch and the colour lookup use the context of the given
 * PermissionItem.
 */
package ui.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.renqiqu.live.R
import ui.activity.WebActivity

// 可点击文本
class PermissionLinkSpan(private val item: PermissionItem, private val url: String, private val title: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        WebActivity.start(item.context, url, title, 0)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(item.context, R.color.theme_color)
        ds.isUnderlineText = false
    }
}
