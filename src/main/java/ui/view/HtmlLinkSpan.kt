/*
 * Clickable span that, when tapped, passes its URLSpan's url to the owning HtmlTextView's current
 * linkListener.
 */
package ui.view

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class HtmlLinkSpan(
    private val textView: HtmlTextView,
    private val urlSpan: URLSpan
) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView.linkListener?.invoke(urlSpan.url)
    }
}
