/*
 * Text view that renders an HTML string or string resource and sends clicks on its anchor links to
 * a callback. loadHtml stores the callback and parses the HTML. It then covers every URLSpan with
 * an HtmlLinkSpan and a red ForegroundColorSpan over the same range and flags. HtmlLinkSpan reads
 * linkListener back from this view when clicked, and LinkMovementMethod is installed so the spans
 * receive touches.
 */
package ui.view

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

class HtmlTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun loadHtmlResource(
        @StringRes htmlRes: Int,
        linkListener: ((String) -> Unit)? = null
    ) {
        context.getString(htmlRes)?.let {
            loadHtml(it, linkListener)
        }
    }

    /**
     * HtmlLinkSpan reads this at click time, so it holds the callback from the latest load; when
     * null, link taps do nothing.
     */
    internal var linkListener: ((String) -> Unit)? = null

    fun loadHtml(html: String, linkListener: ((String) -> Unit)? = null) {
        this.linkListener = linkListener
        // Set before the text, so the framework also links bare web addresses, emails, phone
        // numbers and map addresses when the text is applied.
        autoLinkMask = (Linkify.WEB_URLS or
                Linkify.EMAIL_ADDRESSES or
                Linkify.PHONE_NUMBERS or
                Linkify.MAP_ADDRESSES)
        text = linkify(html)
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun linkify(html: String): CharSequence {

        val spanned = Html.fromHtml(html)
        val spannable = SpannableStringBuilder(spanned)
        spannable.getSpans(0, spanned.length, URLSpan::class.java)
            ?.forEach {
                applyLinkSpan(spannable, it)
            }

        return spannable
    }

    private fun applyLinkSpan(spannable: SpannableStringBuilder, spanItem: URLSpan) {
        val start = spannable.getSpanStart(spanItem)
        val end = spannable.getSpanEnd(spanItem)
        val flags = spannable.getSpanFlags(spanItem)
        // The new span keeps the URLSpan only to read its url on click.
        val linkSpan = HtmlLinkSpan(this, spanItem)
        val colorSpan = ForegroundColorSpan(Color.RED)
        spannable.setSpan(linkSpan, start, end, flags)
        spannable.setSpan(colorSpan, start, end, flags)
    }

    /**
     * Both setHtmlText overloads load without a callback, which clears any earlier linkListener.
     */
    fun setHtmlText(@StringRes text: Int) = loadHtmlResource(text)

    fun setHtmlText(content: String) = loadHtml(content)

}
