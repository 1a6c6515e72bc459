/*
 * Runs two keyword searches for one page, merges their results and publishes them as display items
 * with ad slots mixed in. pageIndex picks the keyword pair, combine waits for both searches, and
 * buildItems adds the ads. page and itemCounter carry over between loads: reload continues from
 * them, while refresh resets both to 1.
 */
package com.obsadex.ringelves.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.ringelves.repository.bean.RingToneMultiItem
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import unnamed.RingtoneRepository
import unnamed.VipTypeChecker
import unnamed.onSuccess
import unnamed.onError
import unnamed.onException

class HomeBannerViewModel : BaseViewModel<RingtoneRepository>() {


    /**
     * Page used by the next reload. It goes up by one each time a load's merged result is
     * collected, even when both searches returned empty lists.
     */
    var page = 1

    /**
     * Holds only the latest load's items and replaces the previous value rather than appending to
     * it.
     */
    val ringtoneList = MutableLiveData<List<RingToneMultiItem>>()



    /**
     * Values other than 0, 1 and 2 make a load do nothing and leave page unchanged.
     */
    var pageIndex = 0

    /**
     * 加载数据
     */
    private fun loadList(pageNum:Int) {
        viewModelScope.launch {
            // This branch picks the keyword pair from pageIndex, while pageNum is the page number
            // sent to the search.
            when(pageIndex){
                0->{
                    // combine emits once both searches have sent a list. Since each sends one,
                    // this runs once per load, with the first keyword's results placed before the
                    // second's.
                    combine(
                        fetchRingtones(pageNum,"来电"),
                        fetchRingtones(pageNum,"电话")
                    ) { firstRings,secondRings->
                        val mergedList = firstRings.toMutableList()
                        mergedList.addAll(secondRings)
                        buildItems(mergedList)
                    }.collect {
                        page = page + 1
                        ringtoneList.value = it
                    }
                }
                1->{
                    combine(
                        fetchRingtones(pageNum,"短信"),
                        fetchRingtones(pageNum,"信息")
                    ) { firstRings,secondRings->
                        val mergedList = firstRings.toMutableList()
                        mergedList.addAll(secondRings)
                        buildItems(mergedList)
                    }.collect {
                        page = page + 1
                        ringtoneList.value = it
                    }
                }
                2->{
                    combine(
                        fetchRingtones(pageNum,"起床"),
                        fetchRingtones(pageNum,"早安")
                    ) { firstRings,secondRings->
                        val mergedList = firstRings.toMutableList()
                        mergedList.addAll(secondRings)
                        buildItems(mergedList)
                    }.collect {
                        page = page + 1
                        ringtoneList.value = it
                    }
                }
            }

        }
    }



     /**
      * Each search sends one list and then closes, so combine and collect finish with the load.
      */
     private fun fetchRingtones(pageNum:Int,keyword: String): Flow<List<RingtoneBean>> = callbackFlow {
        val params = HashMap<String, Any>()
        params["keywords"] = keyword
        params["page"] = pageNum
        // Two searches of 20 each give at most 40 ringtones per load.
        params["pageSize"] = 20

        val result = repository.searchRing(params)
        result.onSuccess {
            val mList = ArrayList<RingtoneBean>()
            // A null data list yields an empty list, and null fields become empty strings.
            it.data?.forEach { bean ->
                mList.add(
                    RingtoneBean(
                        id = bean.id ?: "",
                        url = bean.audiourl ?: "",
                        iconUrl = bean.imgurl ?: "",
                        musicName = bean.title ?: "",
                        singer = bean.singer ?: "",
                        duration = bean.duration ?: "",
                        playCount = bean.listencount ?: "",
                        desc = bean.aword ?: "",
                        false,
                        data = bean
                    )
                )
            }


            send(mList)
        }.onException {
            // Failures still send an empty list, so combine emits and the load finishes with an
            // empty page.
            trySend(emptyList())
        }.onError { code, msg ->
            ToastUtil.showShort(msg)
            trySend(emptyList())
        }

        // callbackFlow needs awaitClose, or the builder throws once its block returns; the
        // channel is closed first, as its one list has been sent.
        close()
        awaitClose { }
    }


    private fun buildItems(mList: List<RingtoneBean>): List<RingToneMultiItem> {
        val mItemList = ArrayList<RingToneMultiItem>()
        mList.forEach { bean ->
            mItemList.add(RingToneMultiItem(bean, 1))
            // With adInterval 4 and itemCounter starting at 1, an ad follows the 4th, 8th, 12th
            // ringtone and so on. After a load of 40 the counter is 41, so the next load's first
            // ad follows its 4th ringtone (counter 44).
            if (itemCounter % adInterval == 0) {
                val isProVip = ProjectConfig.config.isADFree() || ProjectConfig.removeAdFeed
                // The ad item reuses the same bean with type 2 and is added only when neither
                // ad-free setting is on.
                if (!isProVip && !isProVip) {
                    mItemList.add(RingToneMultiItem(bean, 2))
                }
            }
            itemCounter++
        }
        return mItemList
    }

    private var itemCounter = 1

    /**
     * Computed once when the view model is created.
     */
    private val adInterval : Int =
        if (VipTypeChecker.isDenseAdMode() || VipTypeChecker.isDenseAdChannel()) {
            3
        } else {
            4
        }

    fun reload() {
        loadList(page)
    }

    fun refresh() {
        page = 1
        // Restarts ad spacing so the first ad again follows the adInterval-th ringtone.
        itemCounter = 1
        loadList(1)
    }

}
