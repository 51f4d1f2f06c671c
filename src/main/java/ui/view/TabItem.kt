/*
 * Bottom tab view that inflates an icon-and-label layout and reads its label, colours, icon
 * background, position and an optional animation resource from the TabItem attributes. Clicks go
 * to tabClickListener together with the position. Selection drives the icon: selecting plays the
 * animation resource, and deselecting clears the icon image.
 */
package ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renqiqu.live.R
import app.net.DialogTracker
import ui.LoadingHelper
import ui.callback.OnItemClickListener2

/**
 *  底部tab
 */
@SuppressLint("ResourceType")
class TabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Animation resource taken from the attributes; -1 means none, and then selection leaves the
     * icon untouched.
     */
    var webpResId = -1

    override fun setSelected(selected: Boolean) {
        if (webpResId != -1) {
            // 动画
            if (selected) {
                DialogTracker.startAnimation(findViewById<ImageView>(R.id.tab_iv), webpResId, 1)
            } else {
                findViewById<ImageView>(R.id.tab_iv).setImageDrawable(null)
            }
        }
        super.setSelected(selected)
    }

    var tabClickListener: OnItemClickListener2? = null
    /**
     * Falls back to the view id when the position attribute is absent.
     */
    private var position: Int = -1

    init {
        orientation = 1
        View.inflate(context, R.layout.view_tab_item, this)
        var a = context.obtainStyledAttributes(attrs, R.styleable.TabItem)
        if (a != null) {
            position = a.getInt(4, id)
            findViewById<TextView>(R.id.tab_tv).text = a.getString(5)
            // These are the default label colours; they are replaced below when the attributes
            // supply their own colour list.
            findViewById<TextView>(R.id.tab_tv).setTextColor(a.resources.getColorStateList(R.drawable.tab_home_tv))
            a.getColorStateList(6)?.let {
                findViewById<TextView>(R.id.tab_tv).setTextColor(it)
            }
            a.getDrawable(3)?.let {
                findViewById<ImageView>(R.id.tab_iv).background = it
            }
            webpResId = a.getResourceId(7, -1)
            a.recycle()
        }
        setOnClickListener {
            // In guest mode, tapping position 3 opens login, and the listener is not told.
            if (position == 3 && LoadingHelper.isGuestMode()) {
                LoadingHelper.openLogin(false, context)
            } else {
                tabClickListener?.onItemClick(it, position)
            }
        }
        clipChildren = false
        // Runs setSelected(false), so the animated icon starts out cleared.
        isSelected = false
    }
}
