/*
 * Fetches hot singers in pages of 15, with no filter besides paging. The page value decides
 * whether results replace the first list or go to the load-more LiveData. refresh and loadNextPage
 * set page, then call getList.
 */
package com.obsadex.ringelves.ui.ranking.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.ringelves.repository.bean.Singer
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.handleFailure
import unnamed.onSuccess

class HotSingerViewModel : BaseViewModel<AppRepository>() {

    private var page = 1

    val listLiveData = MutableLiveData<List<Singer>?>()
    private val moreListLiveData = MutableLiveData<List<Singer>?>()
    fun getList() {
        viewModelScope.launch {
            val param = hashMapOf<String, Any?>()
            param["page"] = page
            param["pageSize"] = 15
            repository.getHotSingerList(param).onSuccess {
                if (page == 1) {
                    // Null singer entries are removed before posting, so a page may hold fewer
                    // than 15 items.
                    listLiveData.value = it.list.filterNotNull()
                } else {
                    moreListLiveData.value = it.list.filterNotNull()
                }
            }.handleFailure()
        }
    }


    fun getLoadMoreLiveData(): MutableLiveData<List<Singer>?> = moreListLiveData

    fun loadNextPage() {
        page++
        getList()
    }

    fun refresh() {
        page = 1
        getList()
    }
}
