/*
 * Function object that returns a fresh, empty SpannableStringBuilder on every call.
 */
package ui.view

import android.text.SpannableStringBuilder

object SpannableBuilderFactory : () -> SpannableStringBuilder {
    override fun invoke(): SpannableStringBuilder = SpannableStringBuilder()
}
