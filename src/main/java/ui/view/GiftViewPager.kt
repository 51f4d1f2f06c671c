/*
 * ViewPager that splits a gift list into pages of up to eight, each page being a four-column grid
 * RecyclerView. Each page's GiftAdapter gets the current type, its page index and the full list.
 * type and giftItemListener are read while pages are built, so they must be set before populate.
 */
package ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import entity.GiftItem
import ui.adapter.GiftAdapter
import ui.adapter.GiftPagerAdapter
import ui.callback.OnGiftBindListener

class GiftViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var page = 0

    private val pageViews: MutableList<RecyclerView> = mutableListOf()
    var type = 0
    var giftItemListener: OnGiftBindListener? = null

    fun populate(datas: List<GiftItem>) {
        //礼物每次上限为8
        page =  datas.size / 8
        if (datas.size % 8 != 0) page++
        //填充礼物页
        this.adapter = null
        pageViews.clear()
        for (i in 0 until page){
            pageViews.add(createPageView(i,datas))
        }
        //设置适配器
        this.adapter = GiftPagerAdapter(pageViews)
    }

    fun setGiftType(type: Int) {
        this.type = type
    }

    /*
    创建礼物页
     */
    private fun createPageView(num: Int, list: List<GiftItem>): RecyclerView {
        return RecyclerView(context).apply {
            layoutManager = GridLayoutManager(this.context, 4)
            // The adapter receives the whole list together with its page index.
            adapter = GiftAdapter(this@GiftViewPager.type, num, list).apply {
                clickListener = this@GiftViewPager.giftItemListener
            }
        }
    }
}
