/*
 * Offers share targets for a web page and hands the chosen one to ShareSDK. onReadArguments fills
 * title, content, url and image, falling back to the app name, configured share text, the room's
 * event URL and the room picture; onClick maps buttons to platform names, share builds webpage
 * parameters and registers this fragment as listener, and each SDK result posts a toast. The
 * copy-ID button is hidden when roomId is 0.
 */
package ui.dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.util.StringUtil
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.renqiqu.live.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.net.DialogTracker
import app.net.ServerUrls
import store.BaseConfig
import store.RoomConfig
import ui.util.ToastUtils

class ShareDf : BaseDialogFragment(), View.OnClickListener, PlatformActionListener {

    private var title: String? = null
    private var content: String? = null
    private var url: String? = null
    private var imgUrl: String? = null
    override fun getLayoutId(): Int = R.layout.df_share

    override fun initViews(view: View) {
        requireView().findViewById<TextView>(R.id.share_wx).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.share_pyq).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.share_qq).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.share_id).setOnClickListener(this)
        if (RoomConfig.roomId == 0) {
            requireView().findViewById<TextView>(R.id.share_id).visibility = View.GONE
        }
    }


    override fun onReadArguments(arguments: Bundle) {
        super.onReadArguments(arguments)
        // Defaults apply both when a key is missing and when it maps to null, so newInstance()
        // with all nulls yields these room-based values.
        title = arguments.getString("shareTitle", getString(R.string.app_name))
        content = arguments.getString("shareContent", BaseConfig.getShareText())
        url = arguments.getString("shareUrl", ServerUrls.getShareEventUrl(RoomConfig.roomId))
        imgUrl = arguments.getString("shareImg", RoomConfig.roomPic)
    }

    // 分享回调可能不在主线程，提示切回主线程显示
    override fun onCancel(platform: Platform?, i: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.show("分享取消")
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.share_id -> {
                // The success toast appears only when StringUtil.isSame returns true for the room
                // id as a string.
                if (StringUtil.isSame(requireContext(), RoomConfig.roomId.toString())
                ) {
                    ToastUtils.show("复制成功")
                }
            }
            R.id.share_wx -> share(Wechat.NAME)
            R.id.share_pyq -> {
                share(WechatMoments.NAME)
            }
            R.id.share_qq -> share(QQ.NAME)
        }
    }


    override fun onComplete(platform: Platform?, i: Int, map: HashMap<String, Any>?) {
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.show("分享成功")
        }
    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.show("分享失败")
        }
    }

    private fun share(name: String) {
        val platform = ShareSDK.getPlatform(name)
        val shareParam = Platform.ShareParams().apply {
            shareType = Platform.SHARE_WEBPAGE
            // Both titleUrl and the page url pass through DialogTracker.trackUrl, so the shared
            // link is the tracked form of url.
            titleUrl = DialogTracker.trackUrl(this@ShareDf.url)
            text = this@ShareDf.content
            title = this@ShareDf.title ?: "欢快直播"
            // A null or empty imgUrl makes the share carry a bitmap decoded from the launch mipmap
            // instead of a remote image URL.
            if (imgUrl.isNullOrEmpty()) {
                imageData = BitmapFactory.decodeResource(resources, R.mipmap.launch)
            } else {
                imageUrl = imgUrl
            }
            setUrl(DialogTracker.trackUrl(this@ShareDf.url))
        }
        // The listener is set before share so the SDK's results reach onComplete, onError or
        // onCancel here.
        platform.platformActionListener = this@ShareDf
        platform.share(shareParam)
    }


    companion object {
        fun newInstance(
            title: String?,
            content: String?,
            url: String?,
            imgUrl: String?
        ): ShareDf {
            return ShareDf().apply {
                arguments = Bundle().apply {
                    putString("shareTitle", title)
                    putString("shareContent", content)
                    putString("shareUrl", url)
                    putString("shareImg", imgUrl)
                }
            }
        }

        /**
         * All nulls are passed, so every field takes its default in onReadArguments.
         */
        fun newInstance(): ShareDf {
            return newInstance(null, null, null, null)
        }
    }
}
