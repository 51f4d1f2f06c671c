/*
 * Reads the "room" query parameter from the launching URI and records the target room in global
 * config. It then opens HomeActivity or SplashActivity, depending on whether the user is logged
 * in.
 */
package ui.activity

import android.content.Intent
import android.os.Bundle
import app.net.EmptyUtils
import store.RoomConfig
import ui.base.BaseActivity
import ui.global.AppConfig

/**
 * 本类负责将h5的分享链接解析成用户可进入的语音房
 */
class H5OpenApp : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.run {
            data?.run {
                val queryParameter = getQueryParameter("room")
                if (EmptyUtils.isNotEmpty(queryParameter)) {
                    try {
                        AppConfig.needJoinRoom = true
                        // needJoinRoom is set before parsing so that a non-numeric value like
                        // "abc" reaches the catch, which clears the flag and resets roomId to 0.
                        val roomId = queryParameter.toInt();
                        //记录跳转用户的房间
                        RoomConfig.roomId = roomId
                    } catch (ignore: NumberFormatException) {
                        AppConfig.needJoinRoom = false
                        //记录跳转用户的房间
                        RoomConfig.roomId = 0
                    }

                    val targetClass = if (AppConfig.loggedIn) {
                        HomeActivity::class.java
                    } else {
                        SplashActivity::class.java;
                    }
                    startActivity(Intent(this@H5OpenApp, targetClass))
                }
            }
        }
        // Runs in every case, so this activity never stays on the stack, even when no URI or room
        // parameter is present.
        finish()
    }
}
