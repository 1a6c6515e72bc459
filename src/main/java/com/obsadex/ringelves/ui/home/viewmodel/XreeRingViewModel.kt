/*
 * Pages through the ringtones of one category, 15 per page. refresh requests page 1, and loadMore
 * requests the page after the last one that loaded successfully. setCategoryId only changes the id
 * used by later requests, so call refresh after it to reload.
 */
package com.obsadex.ringelves.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import kotlinx.coroutines.launch
import unnamed.RingtoneRepository
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * The ringtones of one category, page by page: the first page goes to listLiveData, later pages
 * to moreListLiveData.
 */
class XreeRingViewModel : BaseViewModel<RingtoneRepository>() {

    val listLiveData = MutableLiveData<MutableList<RingGetRingInfoDataBean>>()
    val moreListLiveData = MutableLiveData<MutableList<RingGetRingInfoDataBean>>()

    /** The first tile's category until another is set. */
    private var categoryId = "317157"
    /**
     * The last page that loaded successfully. It changes only on success, so after page 2 has
     * loaded, a failed request for page 3 leaves it at 2, and the next loadMore asks for page 3
     * again.
     */
    private var page = 1

    fun setCategoryId(id: String) {
        categoryId = id
    }

    fun refresh() {
        loadPage(1)
    }

    fun loadMore() {
        loadPage(page + 1)
    }

    private fun loadPage(pageNum: Int) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any?>("id" to categoryId, "page" to pageNum, "pageSize" to PAGE_SIZE)
            repository.getRingList(params).onSuccess {
                page = pageNum
                val songs = it.data.orEmpty().toMutableList()
                // Page 1 replaces the list. Any later page is posted on its own for the screen to
                // append.
                if (pageNum == 1) listLiveData.value = songs else moreListLiveData.value = songs
            }.handleFailure()
        }
    }

    private companion object {
        const val PAGE_SIZE = 15
    }
}
