/*
 * Wraps every layout in a common title bar. setContentView(Int) first installs the title-bar
 * layout, then inflates the caller's layout into its title_root container. The back icon calls
 * onBackPressed, and the title text comes from getTitleText, which subclasses override.
 */
package ui.base

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.renqiqu.live.R
import ui.view.TitleBar

open class TitleActivity : BaseActivity() {
    lateinit var titleBar: TitleBar
    lateinit var titleRoot: LinearLayout;

    override fun setContentView(layoutResID: Int) {
        initTitleBar()
        LayoutInflater.from(this).inflate(layoutResID, titleRoot, true);
    }

    private fun initTitleBar() {
        val titleView = LayoutInflater.from(this).inflate(R.layout.activity_title_bar, null)
        // This calls the View overload, not the Int override, so there is no recursion.
        setContentView(titleView)

        titleBar = findViewById(R.id.titleBar)
        titleRoot = findViewById(R.id.title_root)

        titleBar.backIv.setOnClickListener { onBackPressed() }
        // getTitleText is read during setContentView, so an override must not depend on state
        // assigned after that call.
        titleBar.mainTv.text = getTitleText()
    }

    protected open fun getTitleText(): String = ""
}
