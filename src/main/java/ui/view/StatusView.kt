/*
 * Placeholder panel that shows a loading, empty or error state in place of content. setStatus
 * hides the panel for STATUS_NONE. Otherwise it shows the panel, either with an animated loading
 * icon and text, or with the icon hidden and an empty-data or retry message. A tap on the message
 * runs retryAction only when the status field equals LOAD_ERROR.
 */
package ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renqiqu.live.R
import app.net.DialogTracker

class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Codes accepted by setStatus; any other value shows the panel but leaves its icon and text
     * unchanged.
     */
    companion object {
        const val STATUS_NONE = 0
        const val LOADING = 1
        const val LOAD_NONE = 2
        const val LOAD_ERROR = 3
    }

    var retryAction: (() -> Unit)? = null

    /**
     * Read only by onStatusClicked, and it starts as LOADING.
     */
    private var status: Int = LOADING
    private var loadingIcon: Int = R.mipmap.loading_wbp

    init {
        inflate(context, R.layout.view_status, this)
        findViewById<TextView>(R.id.status_tv).setOnClickListener(::onStatusClicked)
    }

    private fun onStatusClicked(it: View) {
        when (status) {
            LOAD_ERROR -> {
                retryAction?.invoke()
            }
            else -> {}
        }
    }

    /**
     * The parameter shadows the status field, so the checks below test the argument.
     */
    fun setStatus(status: Int) {
        this.status = status
        when (status) {
            STATUS_NONE -> visibility = View.GONE
            else -> {
                // Visibility is only written when it differs.
                if (visibility != View.VISIBLE)
                    visibility = View.VISIBLE
                when (status) {
                    LOADING -> {
                        findViewById<ImageView>(R.id.status_iv).visibility = View.VISIBLE
                        DialogTracker.startAnimation(findViewById(R.id.status_iv),loadingIcon,-1)
                        findViewById<TextView>(R.id.status_tv).text = "加载中..."
                    }
                    LOAD_NONE -> {
                        // The empty and error states both stop the loading animation before hiding
                        // the icon, so it does not keep running while hidden.
                        DialogTracker.stopAnimation(findViewById(R.id.status_iv))
                        findViewById<ImageView>(R.id.status_iv).visibility = View.GONE
                        findViewById<TextView>(R.id.status_tv).text = "暂无数据"
                    }
                    LOAD_ERROR -> {
                        DialogTracker.stopAnimation(findViewById(R.id.status_iv))
                        findViewById<ImageView>(R.id.status_iv).visibility = View.GONE
                        findViewById<TextView>(R.id.status_tv).text = "加载失败,点击重试"
                    }
                }
            }
        }
    }
}
