/*
 * Weekly rank screen that puts a RankFragment2 into the container, passing the intent's
 * currentPosition plus one as its mode.
 */
package ui.activity

import android.os.Bundle
import com.renqiqu.live.R
import ui.base.TitleActivity
import ui.fragment.RankFragment2

class UserGiftRankActivity:TitleActivity() {

    override fun getTitleText(): String {
        return "亲密度周排行榜"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_gift_rank)
        // Without the extra the index defaults to 11, which gives mode 12; index 0 gives mode 1.
        val roomId = intent.getIntExtra("currentPosition", 11)
        supportFragmentManager.beginTransaction().let {
            // The page's index counts from 0 (goRankList(0): the main lists); the modes from MAIN_LIST, 1.
            it.replace(R.id.container, RankFragment2.newInstance(roomId + 1))
            it
        }.commit()
    }
}
