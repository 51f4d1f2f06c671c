/*
 * Settings row that shows one permission group's title, description and on/off state. The title,
 * the description and an optional link come from the PermissionItem styled attributes. Each link
 * is appended to the shared description builder as a clickable trailing phrase backed by
 * PermissionLinkSpan. updatePermissions stores the permissions to check. The state label is
 * refreshed then and whenever the window becomes visible, so it catches changes made in system
 * settings. Tapping the state label opens this app's details page in system settings.
 */
package ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renqiqu.live.R
import app.permission.PermissionChecker

/*
    权限Item
 */
class PermissionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {

    private val subTitle: SpannableStringBuilder by lazy {
        SpannableStringBuilder()
    }

    private val permissionUtils: PermissionChecker by lazy {
        PermissionChecker(context)
    }

    /**
     * Starts empty and is passed to areGranted as is until updatePermissions replaces it.
     */
    var permissions: Array<out String> = Array(0){""}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_permission_item, this)
        setBackgroundResource(R.color.white)
        // A transparent highlight hides the tap highlight on the link phrase.
        findViewById<TextView>(R.id.permission_info).setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent))
        findViewById<TextView>(R.id.permission_isOn).setOnClickListener { openAppSettings(context,it) }
        attrs?.apply {
            val typedArray = context.theme.obtainStyledAttributes(this, R.styleable.PermissionItem, 0, 0)
            // attribute indices: 2 = link, 1 = title, 0 = info
            val link = typedArray.getString(2)
            findViewById<TextView>(R.id.permission_title).text = typedArray.getString(1)
            subTitle.append(typedArray.getString(0))
            link?.let {
                // Links from attributes get an empty title.
                appendLink("",it)
            }
            findViewById<TextView>(R.id.permission_info).text = subTitle
            typedArray.recycle()

        }
    }

    /*
        添加外部权限详情Url
     */
    fun addLink(title:String,url:String){
        appendLink(title,url)
    }

    /*
        添加权限
     */
    fun updatePermissions(vararg permissions: String){
        this.permissions = permissions
        refreshState()
    }

    private fun appendLink(title: String, link: String) {
        // Start and end bracket only the appended phrase, e.g. after a 20-character description
        // the span covers 20 to 27.
        val start = subTitle.length
        subTitle.append( "  去详细了解")
        val end = subTitle.length
        val linkSpan = PermissionLinkSpan(this,link,title)
        // INCLUSIVE_EXCLUSIVE keeps text appended later, such as another link, out of this span.
        subTitle.setSpan(linkSpan,start,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The movement method and text are set on every append, so addLink called after inflation
        // also becomes clickable.
        findViewById<TextView>(R.id.permission_info).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.permission_info).text = subTitle
    }
    private fun refreshState() {
        // The label reads enabled when all permissions are granted; otherwise it offers to go to
        // settings.
        if (permissionUtils.areGranted(* permissions))
            findViewById<TextView>(R.id.permission_isOn).text = "已开启"
        else
            findViewById<TextView>(R.id.permission_isOn).text = "去设置"
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Only a change to VISIBLE triggers a refresh.
        when(visibility){
            View.VISIBLE->{
                refreshState()
            }
        }
    }

    companion object {
        private fun openAppSettings(context: Context,view:View) {
            val intent = Intent()
            // NEW_TASK lets the activity start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val sdkVersion = Build.VERSION.SDK_INT
            // API 9 and above use the app details settings action with a package URI; older
            // versions target the settings app's installed-app screen by class name and pass the
            // package as an extra.
            if (sdkVersion >= 9) {
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", context.packageName, null)
            } else if (sdkVersion <= 8) {
                intent.action = Intent.ACTION_VIEW
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails")
                intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
            }
            context.startActivity(intent)
        }
    }
}
