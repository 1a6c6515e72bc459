/*
 * Loads the user's song sheets and the paged list of collected ringtones, each into its own
 * LiveData. loadRingBills maps each sheet to a RING_BILL row and adds one CREATE row at the end.
 * createRingBill sends the new name and reloads the sheets on success. refresh and loadMore share
 * loadFavorites: page 1 replaces list, and any later page goes to loadMoreList.
 */
package com.obsadex.ringelves.ui.ranking.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.repository.bean.RingBillBean
import com.obsadex.ringelves.repository.bean.RingBillTypeEnum
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.toRingtoneBean
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.RingRepository
import unnamed.handleFailure
import unnamed.myCollectRequest
import unnamed.onSuccess

/**
 * The free-ringtones mine page: the user's song sheets (the create row last) and the collected
 * ringtones, paged.
 */
class FreeRingtonesMineViewModel : BaseViewModel<RingRepository>() {
    private val ringBills = MutableLiveData<List<RingBillBean>>()
    private val list = MutableLiveData<List<RingtoneBean>>()
    private val loadMoreList = MutableLiveData<List<RingtoneBean>>()
    /**
     * The last page that arrived; loadMore asks for the one after it. A failed page leaves it
     * unchanged, so the same page is asked for again.
     */
    private var page = 1

    fun getRingBillLiveData(): MutableLiveData<List<RingBillBean>> = ringBills
    fun getListLiveData(): MutableLiveData<List<RingtoneBean>> = list
    fun getLoadMoreLiveData(): MutableLiveData<List<RingtoneBean>> = loadMoreList

    fun loadRingBills() {
        viewModelScope.launch {
            repository.getRingBill(hashMapOf()).onSuccess {
                // For example, two sheets give three rows: the two sheets, then the CREATE row
                // with an empty id and name. An empty answer still gives the CREATE row alone.
                ringBills.value = it.map { RingBillBean(RingBillTypeEnum.RING_BILL, it.id, it.sheet_name, it.ring_sheet_items_count, it.cover_img, it.desc) } +
                    RingBillBean(RingBillTypeEnum.CREATE, "", "", "", null, null)
            }.handleFailure()
        }
    }

    fun createRingBill(name: String) {
        viewModelScope.launch {
            // The sheets are reloaded only on success, so the new sheet appears after a second
            // request.
            ApiClient.request { ApiClient.getService().createRing(hashMapOf("name" to name)) }
                .onSuccess { loadRingBills() }.handleFailure()
        }
    }

    /**
     * Restarts at page 1; its answer replaces list rather than adding to it.
     */
    fun refresh() = loadFavorites(1)

    fun loadMore() = loadFavorites(page + 1)

    private fun loadFavorites(pageNum: Int) {
        viewModelScope.launch {
            // Each request asks for PAGE_SIZE rows of the given page.
            val params = hashMapOf<String, Any>("type" to 1, "page" to pageNum, "pageSize" to PAGE_SIZE)
            ApiClient.request { myCollectRequest(params) }.onSuccess {
                // A null answer or null data gives an empty list, which is still posted.
                val rings = it?.data.orEmpty().map { song -> song.toRingtoneBean() }
                page = pageNum
                // page moves only here, once the page has arrived. The page number asked for alone
                // decides which LiveData gets the rows.
                if (pageNum == 1) list.value = rings else loadMoreList.value = rings
            }.handleFailure()
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
