/*
 * Title bar that inflates its layout and exposes the back icon, main title, right icon and right
 * text; each getter looks its view up by id on every access rather than caching it.
 */
package ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renqiqu.live.R

class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_titlebar, this)
    }
    val backIv: ImageView
        get() = findViewById(R.id.title_back)
    val mainTv: TextView
        get() = findViewById(R.id.title_main)
    val rightIv: ImageView
        get() = findViewById(R.id.title_right_iv)
    val rightTv: TextView
        get() = findViewById(R.id.title_right)

}
