/*
 * Loads recharge settings from one request and publishes them as LiveData. loadNewPayInfo raises
 * loading, fetches a JSON object, and sorts every pay option in the payconfigs array into two
 * groups by option mode, then publishes them. It then publishes the configs array as pay type info
 * and lowers loading. If the request fails, it shows a load-failure toast and lowers loading.
 * getCurrentPayConfigs reads the last published groups and is null before the first successful
 * load.
 */
package ui.viewmodel

import app.net.ServerUrls
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.rxLifeScope

import com.alibaba.fastjson.JSON
import com.renqiqu.live.R

import entity.PayConfig
import entity.PayTypeEntity
import entity.PayTypenfo
import entity.UserCrashInfo
import http.HttpRequest
import http.JsonRequestParser

import rxhttp.wrapper.utils.GsonUtil

import ui.util.ToastUtils

/**
 * 充值相关ViewModel
 */
class RechargeViewModel : ViewModel() {
    private val userCrashInfo = MutableLiveData<UserCrashInfo>()
    private val loading = MutableLiveData<Boolean>()
    private val payTypes = MutableLiveData<List<PayTypeEntity>>()
    private var payTypeInfos = MutableLiveData<List<PayTypenfo>>()
    private var payConfigs = MutableLiveData<List<PayConfig>>()
    private val refreshing = MutableLiveData<Boolean>()

    fun getLoading() = loading
    fun getPayConfigs() = payConfigs
    fun getPayTypes() = payTypes
    fun getPayTypeInfos() = payTypeInfos

    fun getCurrentPayConfigs() = payConfigs.value

    fun loadNewPayInfo(){
        rxLifeScope.launch({
            loading.value = true
            val resultJson = JsonRequestParser.parseAsync(
                    HttpRequest.get(ServerUrls.getPayConfigUrl())
            ).await()
            // If payconfigs is missing, payConfigs keeps its previous value. An empty array still
            // publishes two empty groups.
            resultJson.optJSONArray("payconfigs")?.let {
                val payConfigList: MutableList<PayConfig> = mutableListOf()
                val payGoldConfig = PayConfig("充值金")
                val payVipConfig = PayConfig("充值VIP")
                val length: Int = it.length()
                if (length > 0) {
                    var i = 0
                    while (i < length) {
                        // Each element is parsed again from its string form. Entries that fail to
                        // parse or have no PayOptions add nothing.
                        GsonUtil.fromJson<PayConfig>(it.optString(i), PayConfig::class.java)?.let { payConfig ->
                            payConfig.PayOptions?.let {
                                it.forEach {
                                    // Mode 0 goes to the gold group and any other mode to VIP. For
                                    // example, options with modes 0, 1, 2 give one gold option and
                                    // two VIP options.
                                    if (it.mode == 0) {
                                        payGoldConfig.PayOptions.add(it)
                                    } else {
                                        payVipConfig.PayOptions.add(it)
                                    }
                                }
                            }
                        }
                        i++
                    }
                }
                // Gold always comes first and VIP second in the published list.
                payConfigList.add(payGoldConfig)
                payConfigList.add(payVipConfig)
                payConfigs.value = payConfigList
            }
            val jsonStr = resultJson.optString("configs")
            // postValue delivers later on the main thread, unlike the direct value assignments
            // around it.
            payTypeInfos.postValue(JSON.parseArray(jsonStr, PayTypenfo::class.java))
            loading.value = false
        }, {
            ToastUtils.showResource(R.string.load_fail)
            loading.value = false
        })

    }
}
