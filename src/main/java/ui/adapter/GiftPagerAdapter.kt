/*
 * Pages through a fixed list of views. instantiateItem adds the page's own view to the container
 * and returns it as the page key, isViewFromObject matches by identity, and destroyItem removes
 * the view again.
 */
package ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pager over ready-made page views, one view per page. */
class GiftPagerAdapter(private val views: List<View>) : PagerAdapter() {
    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * The same view instance is added each time its page is shown, so it must be detached first,
     * which destroyItem does.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        views[position].also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
