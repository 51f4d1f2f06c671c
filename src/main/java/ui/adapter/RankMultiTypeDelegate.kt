/*
 * Assigns view type 1 to positions 0, 1 and 2 and type 2 to every later position, without looking
 * at the data.
 */
package ui.adapter

import android.util.SparseIntArray
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import entity.RankInfo

class RankMultiTypeDelegate(array: SparseIntArray) : BaseMultiTypeDelegate<RankInfo>(array) {
    override fun getItemType(data: List<RankInfo>, position: Int): Int {
        return if (position <= 2) {
            1
        } else {
            2
        }
    }
}
