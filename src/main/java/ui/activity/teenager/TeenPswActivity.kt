/*
 * Password screen that drives teen mode through the server: the intent's type picks the mode,
 * updateUi sets the texts for it, and the next button dispatches on the mode. Creating a password
 * takes two passes, entry and then confirmation, after which the hash is stored and teen mode is
 * turned on. The two verify modes check the entry first, then turn the mode off (type 2) or on
 * (type 3). Each request is bound to the activity with life(this). A successful switch records the
 * state in TeenModeManager.helper and restarts the task at the teen home or the main home.
 */
package ui.activity.teenager

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.renqiqu.live.R
import com.rxjava.rxlife.life
import app.net.CryptoUtil
import app.net.ServerUrls
import app.network.HttpHelper
import org.json.JSONObject
import store.UserPreUtils
import ui.activity.HomeActivity
import ui.base.TitleActivity
import ui.util.ToastUtils
import ui.view.SeparatedEditText

class TeenPswActivity : TitleActivity() {

    private var mode = 0//0，新建模式。 1，确认模式。 2验证模式。 3青少年模式验证模式
    /**
     * Set by the mode 0 step and compared in the mode 1 step.
     */
    private lateinit var lastPassword: String
    /**
     * Optional intent text shown as the tip in mode 3; when it is absent the layout's tip stays.
     */
    private var teenTip: String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teen_psw)
        val intent = intent
        if (intent != null) {
            // A missing type extra defaults to 0, the create mode.
            mode = intent.getIntExtra("type", 0)
            teenTip = intent.getStringExtra( "teenTip")
        }
        updateUi()
        setupPasswordInput()
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            onNextClick(it)
        }
    }

    private fun setupPasswordInput() {
        findViewById<SeparatedEditText>(R.id.etPwd)
            .setTextChangedListener(TeenPswTextWatcher(this))
    }

    private fun updateUi() {
        titleBar.mainTv.text = getString(R.string.teen_pws_title)
        when (mode) {
            0 -> {
                findViewById<TextView>(R.id.tv_desc).text = "设置密码"
                findViewById<TextView>(R.id.tv_tip).text = "请输入四位密码"
                findViewById<Button>(R.id.btn_next).text = "下一步"
            }
            1 -> {
                findViewById<TextView>(R.id.tv_desc).text = "确认密码"
                findViewById<TextView>(R.id.tv_tip).text = "请再次输入密码"
                findViewById<Button>(R.id.btn_next).text = "确认"
            }
            2 -> {
                findViewById<TextView>(R.id.tv_desc).text = "关闭青少年模式"
                findViewById<TextView>(R.id.tv_tip).text = "请输入密码确认"
                findViewById<Button>(R.id.btn_next).text ="确认"
            }
            3 -> {
                findViewById<TextView>(R.id.tv_desc).text = "请输入您的密码"
                if(teenTip != null){
                    findViewById<TextView>(R.id.tv_tip).text=teenTip
                }
                findViewById<Button>(R.id.btn_next).text ="确认"
            }
        }
    }

    private fun onNextClick(v: View) {
        when (mode) {
            0 -> {
                // The first entry is kept and the field cleared, then the same screen switches to
                // confirm mode rather than starting a new activity.
                lastPassword = findViewById<SeparatedEditText>(R.id.etPwd).text.toString()
                findViewById<SeparatedEditText>(R.id.etPwd).clear()
                mode = 1
                updateUi()
            }
            1 -> {
                val newPassword = findViewById<SeparatedEditText>(R.id.etPwd).text.toString()
                // A mismatch clears the field and stays in mode 1, so the user retries the
                // confirmation against the same first entry.
                if (newPassword == lastPassword) {
                    setPassword(newPassword)
                } else {
                    findViewById<SeparatedEditText>(R.id.etPwd).clear()
                    ToastUtils.show("两次密码不一样")
                }
            }
            // Mode 3 turns teen mode on and mode 2 turns it off, each only after the password
            // passes verification.
            3 -> {
                val pwd = findViewById<SeparatedEditText>(R.id.etPwd).text.toString()
                verifyPassword(pwd) { changeTeenagerMode2(1) }
            }
            2 -> {
                val pwd = findViewById<SeparatedEditText>(R.id.etPwd).text.toString()
                verifyPassword(pwd) { changeTeenagerMode2(0) }
            }
        }
    }


    /**
     * 设置开启或者关闭青少年模式密码
     */
    private fun setPassword(password: String) {
        // The MD5 of the password goes to the server, and setPasswordResult stores the same hash
        // locally on success.
        val url = ServerUrls.getYoungCreateUrl(CryptoUtil.md5(password))
        val request = HttpHelper.getJsonOnMain(url)
        request.life(this).subscribe(
            { setPasswordResult(password, it) },
            { onPasswordError(it) }
        )
    }


    /**
     * 验证密码
     */
    private fun verifyPassword(password: String, callBack: () -> Unit) {
        val url = ServerUrls.getYoungCheckAccountUrl(password)
        val request = HttpHelper.getJsonOnMain(url)
        request.life(this).subscribe(
            { verifyResult(callBack, it) },
            { onVerifyError(it) }
        )
    }

    private fun changeTeenagerMode2(mode: Int) {
        val url = ServerUrls.getYoungOpenCloseUrl(mode)
        val request = HttpHelper.getJsonOnMain(url)
        request.life(this).subscribe(
            { changeModeResult(mode, it) },
            { onModeError(it) }
        )
    }

    private fun onModeError(throwable: Throwable) {
        ToastUtils.show(getString(R.string.teen_pws_fail))
    }

    private fun changeModeResult(mode: Int, jsonObject: JSONObject) {
        // Any code other than 1 leaves the screen unchanged with no message; on 1 the teen info is
        // flagged as loaded before the mode flag is set.
        if (jsonObject.optInt("code") == 1) {
            TeenModeManager.helper.getTeenInfoLoaded().set(true)
            if (mode == 0) {
                TeenModeManager.helper.isYoungMode = false
                ToastUtils.show(getString(R.string.teen_close))
            } else {
                TeenModeManager.helper.isYoungMode = true
                // Turning the mode on resets the saved teen use time to 0.
                UserPreUtils.saveTeenUseTime((0)  )
                ToastUtils.show(getString(R.string.teen_open))
            }
            jumpToNext(mode)
        }
    }

    private fun jumpToNext(mode: Int) {
        // Mode 1 lands on the teen home; any other mode lands on the main home.
        val intent = if (mode == 1) {
            Intent(this, TeenMainActivity::class.java)
        } else {
            Intent(this, HomeActivity::class.java)
        }
        //去掉路由栈
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun onPasswordError(throwable: Throwable) {
        ToastUtils.show(getString(R.string.teen_pws_fail))
    }

    private fun setPasswordResult(password: String, jsonObject: JSONObject) {
        // Only a code of 1 stores the hash and goes on to switch teen mode on, so creating a
        // password also enables the mode.
        if (jsonObject.optInt("code") == 1) {
            TeenModeManager.helper
                .setPassword(CryptoUtil.md5(password))
            changeTeenagerMode2(1)
        }
    }

    private fun onVerifyError(throwable: Throwable) {
        ToastUtils.show(getString(R.string.teen_pws_fail))
    }

    private fun verifyResult(callBack: () -> Unit, jsonObject: JSONObject) {
        if (jsonObject.optInt("code") == 1) {
            val array = jsonObject.optJSONArray("data")
            // Success needs code 1, a data array, and a first object whose Pwd equals the locally
            // stored password; if any piece is missing, control falls through to clearing the
            // field with a failure toast.
            if (array != null) {
                val psw = array.optJSONObject(0)
                if (psw != null) {
                    // The return inside the inline runCatching leaves verifyResult after the
                    // callback and skips the failure path; an exception from the comparison or the
                    // callback is caught and also ends in the failure toast.
                    runCatching {
                        if (TeenModeManager.helper
                                .getPassword() == psw.optString("Pwd")
                        ) {
                            callBack()
                            return
                        }
                    }
                }
            }
        }
        findViewById<SeparatedEditText>(R.id.etPwd).clear()
        ToastUtils.show(getString(R.string.teen_verify_fail))
    }
}
