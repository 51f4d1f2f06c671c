package ui.activity.teenager

import store.UserPreUtils
import java.util.TimerTask

/** Adds each started 5-minute block spent in teen mode to the stored teen use time. */
class TeenTimerTask(private val activity: TeenMainActivity) : TimerTask() {
    override fun run() {
        UserPreUtils.saveTeenUseTime(UserPreUtils.getTeenUseTime() + 5 * 60 * 1000L)
    }
}
