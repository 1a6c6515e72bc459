/*
 * Loads the figures and account info that a personal-center screen shows, and holds each in its
 * own LiveData for the UI to observe. Each fetch or load method launches a coroutine in
 * viewModelScope and gets one value from the repository, a counter object or local storage. On
 * success it writes that value into the matching LiveData. Repository failures go to handleFailure
 * and leave the previous value in place. The methods share no state and can run in any order, and
 * each LiveData stays empty until its own method has succeeded once.
 */
package com.obsadex.ringelves.ui.mine.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.ringelves.repository.bean.CenterInfoBean
import com.obsadex.ringelves.repository.bean.ColorRingListItemBean
import com.obsadex.ringelves.repository.bean.Singer
import com.obsadex.ringelves.repository.bean.VipTypeBean
import com.obsadex.ringelves.util.LocalRingUtil
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.google.gson.Gson
import kotlinx.coroutines.launch
import unnamed.DownRingCounter
import unnamed.MineRepository
import unnamed.RecentRingCounter
import unnamed.handleFailure
import unnamed.onSuccess
import java.util.HashMap

class MineFragmentViewModel : BaseViewModel<MineRepository>() {

    /**
     * Written only here; observers read it through centerInfoLive, so the UI cannot set it.
     */
    private val centerInfo = MutableLiveData<CenterInfoBean>()
    val centerInfoLive: LiveData<CenterInfoBean> = centerInfo

    private val vipTypes = MutableLiveData<MutableList<VipTypeBean>>()

    val recentRingCount = MutableLiveData<Int>()

    val downRingCount = MutableLiveData<Int>()

    private val colorRingItem = MutableLiveData<ColorRingListItemBean>()

    private val colorRingItemBackup = MutableLiveData<ColorRingListItemBean>()

    private val singer = MutableLiveData<Singer>()

    val localRingCount = MutableLiveData<Int>()

    val usuallyRingCount = MutableLiveData<Int>()

    val ringBillCount = MutableLiveData<Int>()

    fun fetchInfo() {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            // The request is sent with an empty parameter map.
            repository.getCenterInfo(params)
                .onSuccess {
                    centerInfo.value = it
                }
                .handleFailure()
        }
    }

    fun fetchRingBill() {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            repository.getRingBills(params)
                .onSuccess {
                    // The count is the number of bills in the returned list.
                    ringBillCount.value = it.size
                }
                .handleFailure()
        }
    }

    fun fetchUsuallyRingCount() {
        viewModelScope.launch {
            // Asks only for the first page of up to 100 items.
            val params = HashMap<String, Any>().apply {
                put("type", 1)
                put("page", 1)
                put("pageSize", 100)
            }
            repository.getUsuallyRings(params)
                .onSuccess {
                    // Uses the server's total rather than the page size, so the count can be above
                    // 100.
                    usuallyRingCount.value = it.total
                }
                .handleFailure()
        }
    }

    fun loadLocalRingCount(context: Context) {
        viewModelScope.launch {
            // Runs inside viewModelScope, whose dispatcher is the main thread unless queryLocalRings
            // switches threads itself.
            val localRings = LocalRingUtil.queryLocalRings(context)
            // Serializes the whole list to JSON on every call, only for the debug log.
            LogUtil.d("mine", "本地铃声:" + Gson().toJson(localRings))
            localRingCount.value = localRings.size
        }
    }

    fun fetchDownRingCount() {
        viewModelScope.launch {
            downRingCount.value = DownRingCounter.getCount()
        }
    }

    fun fetchRecentRing() {
        viewModelScope.launch {
            recentRingCount.value = RecentRingCounter.getCount()
        }
    }
}
