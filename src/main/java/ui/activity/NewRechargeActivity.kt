/*
 * Builds a recharge screen whose tabs and pages both come from the pay configs loaded by
 * RechargeViewModel. onCreate creates the TabLayoutMediator, registers the observers, then starts
 * loading. A loading LiveData shows or hides a progress dialog. When a non-empty config list
 * arrives, one PayOptionFragment is built per config, the pager adapter is set, and only then is
 * the mediator attached. onDestroy detaches the mediator.
 */
package ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.renqiqu.live.R
import store.MyInfo
import ui.base.BaseActivity
import ui.dialog.ProgressDialogWrapper
import ui.fragment.PayOptionFragment
import ui.util.DisplayUtils
import ui.viewmodel.RechargeViewModel

/**
 * 使用TabLayout+ViewPager2方式搞一下
 */
class NewRechargeActivity : BaseActivity() {

    private lateinit var tabLayoutMediator: TabLayoutMediator;
    private val viewModel: RechargeViewModel by lazy(RechargeViewModelLazy(this))
    private var masterId: String? = ""
    private var roomId: String? = ""
    private var anchorId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DisplayUtils.setTransparentStatusBar(window)
        setContentView(R.layout.activity_new_recharge)

        intent?.run {
            // With an intent present, a missing extra becomes the string "0" rather than null or
            // empty.
            masterId = getIntExtra("masterid", 0).toString()
            roomId = getIntExtra("roomid", 0).toString()
            anchorId = getIntExtra("anchorid", 0).toString()
        }

        tabLayoutMediator = TabLayoutMediator(findViewById(R.id.rec_type_tab), findViewById(R.id.recharge_vp2)
        ) { tab, position ->
            val currentPayConfigs = viewModel.getCurrentPayConfigs()
            // If configs are not available yet, the tab keeps its default look and gets no custom
            // view or title.
            if (currentPayConfigs == null) return@TabLayoutMediator
            tab.setCustomView(R.layout.view_recharge_tab)
            // Tab i takes its title from config i, and page i is built from the same config's
            // PayOptions, so the tabs and pages stay aligned.
            tab.setText(currentPayConfigs[position].tabTile)
        }

        findViewById<ImageView>(R.id.title_back).setOnClickListener { hideKeyboard() }
        findViewById<TextView>(R.id.user_money).text = MyInfo.instance.crystal.toString()
        observeData();
        loadPayConfig()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The property is lateinit but always assigned in onCreate, so it is initialized here.
        tabLayoutMediator.detach()
    }

    private val loadingDialog: ProgressDialogWrapper by lazy(LoadingDialogInitializer(this))

    private fun observeData(){
        viewModel.run {
            getLoading().observe(this@NewRechargeActivity, { state ->
                if (state) {
                    loadingDialog.showDialog()
                } else {
                    loadingDialog.dismissDialog()
                }
            })

            // Null or empty lists are ignored, leaving the pager without an adapter.
            getPayConfigs().observe(this@NewRechargeActivity, {
                if (it.isNullOrEmpty()) {
                    return@observe
                }
                val fragments: ArrayList<PayOptionFragment> = ArrayList()
                for (config in it) {
                    fragments.add(PayOptionFragment.FACTORY.newInstance(config.PayOptions))
                }

                findViewById<ViewPager2>(R.id.recharge_vp2).run {
                    adapter = NewRechargePagerAdapter(fragments, this@NewRechargeActivity)
                    // Attaching must come after the adapter is set, because
                    // TabLayoutMediator.attach throws when ViewPager2 has no adapter.
                    tabLayoutMediator.attach()
                }
            })
        }
    }

    private fun loadPayConfig(){
        viewModel.loadNewPayInfo();
    }
}
