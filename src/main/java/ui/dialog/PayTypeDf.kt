/*
 * Shows payment types in a list dialog and reports the one tapped. The caller must assign payTypes
 * and callback before the view is created, since initViews reads both lateinit fields; a tap
 * dismisses the dialog, then passes that item's paytype to callback.onChanged.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renqiqu.live.R
import entity.PayTypenfo
import ui.adapter.RechargePayTypeAdapter
import ui.callback.OnNumberChangedListener

class PayTypeDf : BaseDialogFragment() {


    // set by the caller before show()
    lateinit var payTypes: List<PayTypenfo>
    lateinit var callback: OnNumberChangedListener
    override fun getLayoutId() = R.layout.df_pay_type

    override fun initViews(view: View) {
        // The adapter gets a mutable copy, so changes to its data never touch payTypes.
        val adapter = RechargePayTypeAdapter(payTypes.toMutableList())
        var footView =
            LayoutInflater.from(context).inflate(
                R.layout.item_paytype_footer,
                requireView().findViewById<ViewGroup>(R.id.root),
                false
            )
        adapter.addFooterView(footView)
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            callback.onChanged(adapter.data[position].paytype)
        }
        this.requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(this.context)
        this.requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

}
