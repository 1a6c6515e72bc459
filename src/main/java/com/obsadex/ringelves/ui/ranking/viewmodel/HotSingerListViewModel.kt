/*
 * Fetches the ringtones of one singer, chosen by singerId, in pages of 15. Page 1 results replace
 * the list through listLiveData, and later pages go to the load-more LiveData. loadNextPage raises
 * page before fetching, and refresh resets it to 1.
 */
package com.obsadex.ringelves.ui.ranking.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.handleFailure
import unnamed.onSuccess

class HotSingerListViewModel : BaseViewModel<AppRepository>() {

    private var page = 1

    var singerId = 0

    val listLiveData = MutableLiveData<List<RingGetRingInfoDataBean>?>()
    private val moreListLiveData = MutableLiveData<List<RingGetRingInfoDataBean>?>()
    fun getList() {
        viewModelScope.launch {
            val param = hashMapOf<String, Any?>()
            param["id"] = singerId
            param["page"] = page
            param["pageSize"] = 15
            repository.getSingerRingList(param).onSuccess {
                if (page == 1) {
                    // A null data field becomes an empty list here, so observers get no null from
                    // a successful call, unlike the free ringtone and hot singer lists.
                    listLiveData.value = it.data?: ArrayList()
                } else {
                    moreListLiveData.value = it.data?: ArrayList()
                }
            }.handleFailure()
        }
    }


    fun getLoadMoreLiveData(): MutableLiveData<List<RingGetRingInfoDataBean>?> = moreListLiveData

    fun loadNextPage() {
        page++
        getList()
    }

    fun refresh() {
        page = 1
        getList()
    }
}
