/*
 * Single-method callback that hands a gift view holder and its gift over for binding.
 */
package ui.callback

import entity.GiftItem

import ui.adapter.viewholder.GiftViewHolder

fun interface OnGiftBindListener {
    fun onBind(holder: GiftViewHolder, giftItem: GiftItem)
}
