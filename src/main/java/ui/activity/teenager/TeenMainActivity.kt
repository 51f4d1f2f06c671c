/*
 * Teen mode home screen: a web view loads the teen list page, and the quit button opens
 * TeenPswActivity with type 2. A Timer runs TeenTimerTask from onCreate until onDestroy cancels
 * both the task and the timer.
 */
package ui.activity.teenager

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.renqiqu.live.R
import java.util.Timer
import app.net.ServerUrls
import ui.base.ExitConfirmActivity
import ui.webView.AppWebView

class TeenMainActivity : ExitConfirmActivity() {

    private lateinit var timerTask: TeenTimerTask
    private lateinit var timer: Timer

    override fun interceptKeyDown(keyCode: Int): Boolean {
        // The back key is consumed only when the web view exists and goBack2 returns true;
        // otherwise false goes back to the base class.
        return findViewById<AppWebView>(R.id.web) != null && (findViewById<AppWebView>(R.id.web).goBack2())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teen_main)
        findViewById<AppWebView>(R.id.web).loadUrl2(ServerUrls.getYoungListUrl())
        findViewById<TextView>(R.id.teen_quit).setOnClickListener {
            val intent = Intent(this, TeenPswActivity::class.java)
            intent.putExtra("type", 2)
            startActivity(intent)
        }
        startTimer()
    }


    override fun onDestroy() {
        super.onDestroy()
        timerTask.cancel()
        timer.cancel()
    }

    private fun startTimer() {
        timerTask = TeenTimerTask(this)
        timer = Timer()
        // The first run is at once, then every 300,000 ms (five minutes), on the Timer's
        // background thread.
        timer.schedule(timerTask, 0, (60 * 1000 * 5).toLong())
    }
}
