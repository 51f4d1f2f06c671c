/*
 * Single-method callback that reports the position whose selection changed.
 */
package ui.callback

fun interface OnGiftSelectedListener {
    /**
     * 选择变化
     */
    fun onSelected(position: Int)
}
