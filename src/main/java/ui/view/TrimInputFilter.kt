/*
 * Replaces each inserted chunk of text with its trimmed form, which drops leading and trailing
 * whitespace; a null source returns null.
 */
package ui.view

import android.text.InputFilter
import android.text.Spanned

class TrimInputFilter(): InputFilter {
    override fun filter(
        source: CharSequence?, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        return source?.trim()
    }
}
