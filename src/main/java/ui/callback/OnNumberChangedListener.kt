/*
 * Single-method callback that receives the new integer value when it changes.
 */
package ui.callback

fun interface OnNumberChangedListener {
    fun onChanged(number: Int)
}
