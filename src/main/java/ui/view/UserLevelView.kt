/*
 * Shows a user level as an icon chosen by AppUtils.getLevelIcon and a consume level as plain
 * number text, both inside an inflated layout; setLevels updates the two in turn.
 */
package ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.renqiqu.live.R
import ui.util.AppUtils

class UserLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_user_level, this, true)
    }

    fun setLevels(level: Int, consumeLevel: Int) {
        setUserLevel(level)
        setConsumeLevel(consumeLevel)
    }

    fun setConsumeLevel(consumeLevel: Int) {
        // Shows the raw number, so 12 appears as the text "12".
        findViewById<TextView>(R.id.consume_level).text = consumeLevel.toString()
    }

    fun setUserLevel(level: Int) {
        findViewById<ImageView>(R.id.user_level).setImageResource(AppUtils.getLevelIcon(level))

    }

}
