/*
 * Single-method click callback that passes the clicked view and its position.
 */
package ui.callback

import android.view.View

fun interface OnItemClickListener2 {
    fun onItemClick(view: View, position: Int)
}
