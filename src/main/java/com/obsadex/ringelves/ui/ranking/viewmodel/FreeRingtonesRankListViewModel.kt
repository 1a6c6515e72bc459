/*
 * Fetches a ranked ringtone list in pages of 15 for the rank chosen by rankType. The page counter
 * picks the target: page 1 results go to listLiveData, and later pages go to the LiveData returned
 * by getLoadMoreLiveData, so a screen can replace or append. Set rankType before calling refresh
 * or getList.
 */
package com.obsadex.ringelves.ui.ranking.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.ringelves.repository.bean.ColorRingListItemBean
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.handleFailure
import unnamed.onSuccess

class FreeRingtonesRankListViewModel : BaseViewModel<AppRepository>() {

    private var page = 1

    var rankType = 0

    val listLiveData = MutableLiveData<List<ColorRingListItemBean>?>()
    private val moreListLiveData = MutableLiveData<List<ColorRingListItemBean>?>()
    fun getList() {
        viewModelScope.launch {
            val param = hashMapOf<String, Any?>()
            param["rankType"] = rankType
            param["page"] = page
            param["pageSize"] = 15
            repository.getColorRingRankList(param).onSuccess {
                if (page == 1) {
                    // Null entries are dropped; a null data field posts null rather than an empty
                    // list.
                    listLiveData.value = it.data?.filterNotNull()
                } else {
                    moreListLiveData.value = it.data?.filterNotNull()
                }
            }.handleFailure()
        }
    }


    fun getLoadMoreLiveData(): MutableLiveData<List<ColorRingListItemBean>?> = moreListLiveData

    fun loadNextPage() {
        page++
        getList()
    }

    fun refresh() {
        page = 1
        getList()
    }
}
