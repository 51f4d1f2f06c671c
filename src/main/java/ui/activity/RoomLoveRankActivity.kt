/*
 * Hosts RankFragment2.newInstance(3) under a title bar whose text comes from a string resource.
 */
package ui.activity

import android.os.Bundle
import com.renqiqu.live.R
import ui.base.TitleActivity
import ui.fragment.RankFragment2

class RoomLoveRankActivity : TitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_gift_rank)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().let {
            it.add(R.id.container, RankFragment2.newInstance(3))
            it.commit()
        }
    }

    override fun getTitleText(): String = getString(R.string.rank_room_title)
}
