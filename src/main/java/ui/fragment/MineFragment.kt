/*
 * Shows the user's own profile page and keeps it current by asking MyInfo for fresh data through a
 * MineInfoRefreshListener when the view is set up, on each onStart and on pull-to-refresh.
 * refreshView ends the refresh spinner and redraws the body view. As the MineBodyView listener,
 * the fragment turns edit, message, scan and list-item clicks into activity launches or
 * WebActivity pages. A camera-permission checker is created on the scan click, and later
 * permission results are passed on to it.
 */
package ui.fragment

import android.content.Intent
import android.view.View
import com.renqiqu.live.R
import app.gift.ScanPermissionHelper
import app.permission.PermissionChecker
import app.net.CryptoUtil
import app.net.ServerUrls
import store.MyInfo
import store.UserPreUtils
import ui.activity.AboutActivity
import ui.activity.EditDataActivity
import ui.activity.MessageCenterActivity
import ui.activity.SettingActivity
import ui.activity.WebActivity
import ui.base.BaseFragment
import ui.util.DateUtils
import ui.view.MineBodyView
import java.util.Date

class MineFragment : BaseFragment(), MineBodyView.MineBodyListener {
    /**
     * Looked up on every access; requireView throws if called before the view exists or after it
     * is destroyed.
     */
    private val swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireView().requireViewById(R.id.swipeRefreshLayout)
    private val mineFraBodyView: ui.view.MineBodyView get() = requireView().requireViewById(R.id.mineFraBodyView)
    /**
     * Assigned only in onScanClick, so it stays uninitialized until the first scan.
     */
    private lateinit var permissionUtil: PermissionChecker
    override fun initViews(view: View?) {
        swipeRefreshLayout.setOnRefreshListener { MyInfo.get().updateMyInfo(MineInfoRefreshListener(this)) }
        requestMyInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.fargment_mine
    }

    /**
     * Callable from outside; it does the same work as hideRefreshing.
     */
    fun refreshView() {
        hideRefreshing()
    }

    private fun hideRefreshing() {
        swipeRefreshLayout.isRefreshing = false
        mineFraBodyView.refreshUserInfo()
    }

    private fun requestMyInfo() {
        MyInfo.get().updateMyInfo(MineInfoRefreshListener(this))
    }

    override fun onEditClick() {
        startActivity(Intent(context, EditDataActivity::class.java))
    }

    override fun onMessageClick() {
        startActivity(Intent(context, MessageCenterActivity::class.java))
    }

    /**
     * Items are matched by their visible label text, and position is ignored. A null or unmatched
     * label does nothing.
     */
    override fun onItemClick(item: String?, position: Int) {
        when (item) {
            "设置" -> startActivity(Intent(requireActivity(), SettingActivity::class.java))
            "关于" -> startActivity(Intent(requireActivity(), AboutActivity::class.java))
            "我的排行" -> WebActivity.start(context, ServerUrls.getRankingUrl(), item, "ranking")
            "我的等级" -> WebActivity.start(context, ServerUrls.getMyLevelUrl(), item, "mylevel")
            "我的收入" -> WebActivity.start(context, ServerUrls.getProfitUrl(), item, 1)
            "我的保险箱" -> {
                val account: String = UserPreUtils.getAccount()
                // Minute precision, so the string is 12 digits, e.g. 202401011230.
                val time: String = DateUtils.formatDate(Date(), "yyyyMMddHHmm")
                // 账号加盐后两次 md5 得到签名
                val sign = CryptoUtil.md5(CryptoUtil.md5(account + "YOUR_SIGN_SALT").toLowerCase() + time).toLowerCase()
                // The time is sent along with the sign because the sign is built from it.
                WebActivity.start(context, ServerUrls.getDepositUrl(sign, time), item, 0)
            }
            "联系我们" -> WebActivity.start(context, ServerUrls.getServiceChatUrl(UserPreUtils.getUserId(), MyInfo.get().nickName, MyInfo.get().userSex), item, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is set on every start, before info is requested, so clicks reach this
        // fragment.
        mineFraBodyView.setOnMineListener(this)
        requestMyInfo()
    }

    override fun onScanClick() {
        permissionUtil = ScanPermissionHelper.requestCameraPermission(requireActivity(), this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Guards against a permission result arriving before any scan click; reading an unset
        // lateinit property would throw.
        if (::permissionUtil.isInitialized) permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
