/*
 * Pages through singers 15 at a time. Page 1 goes to `singerList`, which replaces what is shown;
 * every later page goes to `moreSingerList`, which is appended. `page` remembers the last page
 * that loaded, so `loadMoreSingers` always asks for the page after it.
 */
package com.obsadex.ringelves.ui.district.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.repository.bean.Singer
import kotlinx.coroutines.launch
import unnamed.RingtoneRepository
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * The singers, page by page: the first page replaces the list, later pages are added to it.
 */
class SingerViewModel : BaseViewModel<RingtoneRepository>() {

    private val singerList = MutableLiveData<List<Singer>>()
    private val moreSingerList = MutableLiveData<List<Singer>>()
    /**
     * The last page that loaded successfully, not the last one requested.
     */
    private var page = 1

    fun getSingerList(): LiveData<List<Singer>> = singerList

    fun getMoreSingerList(): LiveData<List<Singer>> = moreSingerList

    fun refreshSingers() {
        loadSingers(1)
    }

    fun loadMoreSingers() {
        // For example, after a refresh `page` is 1, so this requests page 2.
        loadSingers(page + 1)
    }

    private fun loadSingers(pageNum: Int) {
        viewModelScope.launch {
            repository.getSingers(hashMapOf("page" to pageNum, "pageSize" to PAGE_SIZE)).onSuccess {
                // Updated only on success, so after a failed load the next "more" asks for the
                // same page again.
                page = pageNum
                val singers = it.list.filterNotNull()
                // Null entries are dropped before posting.
                if (pageNum == 1) singerList.value = singers else moreSingerList.value = singers
            }.handleFailure()
        }
    }

    private companion object {
        /**
         * Sent as `pageSize` on every request.
         */
        const val PAGE_SIZE = 15
    }
}
