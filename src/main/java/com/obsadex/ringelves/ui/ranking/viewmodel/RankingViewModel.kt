/*
 * Backs the ranking and home ringtone screens. Each load method launches a coroutine in
 * viewModelScope and calls the repository, or ApiClient for createRing, with a parameter map. On
 * success it posts the result, sometimes reshaped, into a private MutableLiveData that a matching
 * getter hands to the UI; on failure the result goes to handleFailure and the LiveData keeps its
 * old value. Only the paged ranking list shares state between calls: loadRankingList, loadMore and
 * onRefresh all read or write page and rankingJob. Creating a ring bill chains into loadRingBill,
 * so the bill list reloads after each create.
 */
package com.obsadex.ringelves.ui.ranking.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import unnamed.ApiClient
import unnamed.handleFailure
import unnamed.onSuccess
import unnamed.RingRepository
import com.obsadex.ringelves.repository.bean.CenterInfoBean
import com.obsadex.ringelves.repository.bean.FreeBannerBean
import com.obsadex.ringelves.repository.bean.RingBillBean
import com.obsadex.ringelves.repository.bean.RingBillTypeEnum
import com.obsadex.ringelves.repository.bean.RingCatetoryBean
import com.obsadex.ringelves.repository.bean.RingGetRingListBean
import com.obsadex.ringelves.repository.bean.RinkingListBean
import com.obsadex.ringelves.repository.bean.SongListBean
import com.obsadex.ringelves.repository.bean.ThemeFreeBannerBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.util.LocalRingUtil
import unnamed.RecentRingCounter
import unnamed.VipTypeChecker
import unnamed.ListUtils
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Repository calls go through the inherited repository property, which BaseViewModel's type
 * argument makes a RingRepository.
 */
class RankingViewModel : BaseViewModel<RingRepository>() {

     /**
      * The ranking output is split in two: rankingRingtones holds a fresh first page, while
      * rankingRingtonesMore holds only the newest later page, so the observer has to append that
      * page itself.
      */
     private  val rankingRingtones = MutableLiveData<List<RingtoneBean>>()
     private  val rankingRingtonesMore = MutableLiveData<List<RingtoneBean>>()

     private val homeRingsRank = MutableLiveData<List<RinkingListBean>>()

     /**
      * The free home rank uses the same split: loadFreeHomeRingsRank fills the first page and
      * loadFreeHomeRingsRankMore fills the later pages.
      */
     private val freeHomeRingsRank = MutableLiveData<SongListBean>()
     private val freeHomeRingsRankMore = MutableLiveData<SongListBean>()

     /**
      * All three are filled from the same getRingsListById endpoint and differ only in the params
      * each loader sends.
      */
     private val showRingsListById = MutableLiveData<RingGetRingListBean>()
     private val showRingsListByIdForSelectItem = MutableLiveData<RingGetRingListBean>()
     private val showRingsListByIdMore = MutableLiveData<RingGetRingListBean>()


    private val banner = MutableLiveData<FreeBannerBean>()
    private val themeBanner = MutableLiveData<ThemeFreeBannerBean>()
    private val showRingsCategory = MutableLiveData<List<RingCatetoryBean>>()
    /**
     * Next ranking page to request. It starts at 1, onRefresh resets it, and loadRankingList
     * advances it after each successful page.
     */
    private var      page=1
    /**
     * Handle on the latest ranking load. loadMore reads it to skip while a load is running, and
     * onRefresh reads it to cancel one.
     */
    private var rankingJob: Job? = null

    private  var ringBills = MutableLiveData<List<RingBillBean>>()
    private val centerInfo = MutableLiveData<CenterInfoBean>()
    /**
     * Read-only view of centerInfo, so getCenterInfo callers cannot post to it.
     */
    private val centerInfoLive: LiveData<CenterInfoBean> = centerInfo

    private var recentlyRingCount = MutableLiveData<Int>()
    private var localRingCount = MutableLiveData<Int>()

    /**
     * The page parameter shadows the field of the same name, which is why the increment inside the
     * coroutine names the field through this@RankingViewModel. Each request asks for 20 items of
     * the given rankType.
     */
    private fun loadRankingList(rankType: Int,page:Int,) {
        rankingJob = viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            params["page"]=page
            params["pageSize"]=20
            params["rankType"]=rankType
         val result =   repository.getRankingList(params)
            result.onSuccess {
                // Each song becomes a RingtoneBean, with every null text field turned into an
                // empty string and the raw song kept in data. A null data list maps to an empty
                // list, so an empty page 1 clears the ranking.
                val mapped = it.data?.map { song ->
                    RingtoneBean(
                        id = song.id.orEmpty(),
                        url = song.audiourl.orEmpty(),
                        iconUrl = song.imgurl.orEmpty(),
                        musicName = song.title.orEmpty(),
                        singer = song.singer.orEmpty(),
                        duration = song.duration.orEmpty(),
                        playCount = song.listencount.orEmpty(),
                        desc = song.aword.orEmpty(),
                        showSetButton = true,
                        data = song
                    )
                }.orEmpty()

                // the first page replaces the list, later pages go to the "more" list
                if (page == 1) {
                    rankingRingtones.value = mapped
                } else {
                    rankingRingtonesMore.value = mapped
                }
                // The shared counter advances only after a page lands, so a failed request leaves
                // it unchanged and the next loadMore asks for the same page again. Loads do not
                // overlap: loadMore waits for the one in flight and a refresh cancels it.
                this@RankingViewModel.page += 1
            }.handleFailure()
        }
    }

    /**
     * The request is sent with an empty parameter map.
     */
    fun getShowRingsCategoryData() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()

            val result = repository.getShowRingsCategory(params)
            // The category list is rebuilt element by element from the response.
            result.onSuccess {
                // Only id, name and cate_ids are copied, in response order. An empty response
                // posts an empty list.
                val ringCatetoryBeanList = ArrayList<RingCatetoryBean>()
             for (data in it){
                 val ringCatetoryBean = RingCatetoryBean(
                     id = data.id,
                     name = data.name,
                     cate_ids =  data.cate_ids
                 )
                 ringCatetoryBeanList.add(ringCatetoryBean)
             }
                showRingsCategory.value = ringCatetoryBeanList
            }.handleFailure()
        }
    }



    fun getShowRingsListById(): MutableLiveData<RingGetRingListBean> {
        return showRingsListById
    }
    fun getShowRingsListByIdMore(): MutableLiveData<RingGetRingListBean> {
        return showRingsListByIdMore
    }

    fun getRankingRingtones(): MutableLiveData<List<RingtoneBean>> {
        return rankingRingtones
    }

    fun getShowRingsListByIdForSelectItem(): MutableLiveData<RingGetRingListBean> {
        return showRingsListByIdForSelectItem
    }


    fun loadRingsListById(id: String) {
        viewModelScope.launch {
            // First page only: it sends no page key, and pageSize goes as the string "12".
            val params = hashMapOf("id" to id, "pageSize" to "12")

            val result = repository.getRingsListById(params)
            result.onSuccess {
                showRingsListById.value = it
            }.handleFailure()
        }
    }

    fun loadRingsListByIdForSelectItem(id: String) {
        viewModelScope.launch {
            // It sends no pageSize, so the page size is whatever the server uses by default.
            val params = hashMapOf("id" to id)

            val result = repository.getRingsListById(params)
            result.onSuccess {
                showRingsListByIdForSelectItem.value = it
            }.handleFailure()
        }
    }

    fun loadRingsListByIdMore(page:Int,id: String) {
        viewModelScope.launch {
            // The caller supplies the page number here. Unlike the ranking list, this flow has no
            // shared counter or in-flight guard.
            val params = hashMapOf("page" to page,"id" to id, "pageSize" to "12")

            val result = repository.getRingsListById(params)
            result.onSuccess {
                showRingsListByIdMore.value = it
            }.handleFailure()
        }
    }

    fun loadThemeBanner() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()

            val result = repository.getThemeBanner(params)
            result.onSuccess {
                themeBanner.value = it
            }.handleFailure()
        }
    }
    fun createRing(name:String) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>("name" to name)

            // This call goes straight to the service through ApiClient.request instead of the
            // repository. The wrapped result is then handled like the repository results.
            val result = ApiClient.request {
                ApiClient.getService().createRing(params)
            }
            result.onSuccess {
                // The reload waits half a second, without blocking the main thread, so the new bill
                // has time to show up in it.
                delay(500)
                loadRingBill()
            }.handleFailure()
        }
    }


    fun loadBanner() {
        viewModelScope.launch {
            // Only entries flagged is_top "1" are requested.
            val params = hashMapOf("is_top" to "1")

            val result = repository.getBanner(params)
            result.onSuccess {
            banner.value = it
            }.handleFailure()
        }
    }
    fun getBanner(): MutableLiveData<FreeBannerBean> {
        return banner
    }
    fun getThemeBanner(): MutableLiveData<ThemeFreeBannerBean> {
        return themeBanner
    }
    fun getCenterInfo(): LiveData<CenterInfoBean> {
        return centerInfoLive
    }

    fun loadFreeHomeRingsRank() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            // The list id is fixed, and pageSize is passed as a string.
            params["id"]="315497"
            params["pageSize"]="12"
            val result = repository.getFreeHomeRingsRank(params)
            result.onSuccess {
                // For VIP users the items are replaced by a shuffled mutable copy while total is
                // kept. For example, [a, b, c] might come out as [c, a, b]. Null data stays null.
                // Non-VIP users get the response unchanged.
                if (VipTypeChecker.isVip()) {
                    val newBean = SongListBean(
                        total = it.total,
                        data = it.data?.let { data -> ListUtils.shuffled(data) }?.let { list -> ListUtils.toMutableList(list) }
                    )
                    freeHomeRingsRank.value = newBean
                    // Returning from the onSuccess lambda skips the non-VIP assignment below, so
                    // the LiveData is set only once per response.
                    return@onSuccess
                }
                freeHomeRingsRank.value = it
            }.handleFailure()
        }
    }
    fun getFreeHomeRingsRank(): MutableLiveData<SongListBean> {
        return freeHomeRingsRank
    }
    fun getFreeHomeRingsRankMore(): MutableLiveData<SongListBean> {
        return freeHomeRingsRankMore
    }

    /**
     * The call is dropped while an earlier ranking load is still active; a null job counts as
     * idle. Otherwise it requests the page held in the counter. For example, after page 1
     * succeeds, page is 2 and the result lands in rankingRingtonesMore.
     */
    fun loadMore(rankType: Int) {
        if (rankingJob?.isActive == true) return
        loadRankingList(rankType, page)
    }

    /**
     * The default id matches the one loadFreeHomeRingsRank uses. The caller tracks pageNum itself.
     */
    fun loadFreeHomeRingsRankMore(pageNum:Int,id: String="315497",) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            params["page"]=pageNum
            params["id"]=id
            params["pageSize"]="12"
            val result = repository.getFreeHomeRingsRank(params)
            result.onSuccess {
                if (VipTypeChecker.isVip()) {
                    val newBean = SongListBean(
                        total = it.total,
                        data = it.data?.let { data -> ListUtils.shuffled(data) }?.let { list -> ListUtils.toMutableList(list) }
                    )
                    freeHomeRingsRankMore.value = newBean
                    return@onSuccess
                }
                freeHomeRingsRankMore.value = it
            }.handleFailure()
        }
    }


    fun loadHomeRingsRank(){
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()


            val result =  repository.getHomeRingsRank(params)
            result.onSuccess {
                // Each group is rebuilt with its type, type_name and list, in response order.
                val ringDataList = ArrayList<RinkingListBean>()
                for (data in it) {
                    val ringData = RinkingListBean(
                        type = data.type,
                        type_name = data.type_name,
                        list = data.list
                    )
                    ringDataList.add(ringData)
                }
                homeRingsRank.value = ringDataList
            }.handleFailure()
        }
    }
    /**
     * page is reset to 1 before the running load is cancelled and a new one launched, so the new
     * request asks for page 1 and its result replaces the list.
     */
    fun onRefresh(rankType: Int) {
         page = 1
        rankingJob?.cancel()
        loadRankingList(rankType,page)
    }
    fun getHomeRingsRank(): MutableLiveData<List<RinkingListBean>> {
        return homeRingsRank
    }

    fun loadInfo() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()

            // The request is sent with an empty parameter map; the response is posted whole.
            val result = repository.getCenterInfo(params)
            result.onSuccess {
                centerInfo.value = it
            }.handleFailure()
        }
    }

    fun loadLocalRingCount(context: Context) {
        viewModelScope.launch {
            // The count is the size of the list LocalRingUtil returns. The full list is logged as
            // JSON before the count is posted.
            val localRings=LocalRingUtil.queryLocalRings(context)
            LogUtil.d("qxw","本地铃声:"+Gson().toJson(localRings))
            localRingCount.value = localRings.size
        }
    }
    fun getLocalRingCount(): MutableLiveData<Int> {
        return localRingCount
    }
    fun getRankingRingtonesMore(): MutableLiveData<List<RingtoneBean>> {
        return rankingRingtonesMore
    }

    fun getShowRingsCategory(): MutableLiveData<List<RingCatetoryBean>> {
        return showRingsCategory
    }


    fun loadRecentlyRing() {
        viewModelScope.launch {
            // RecentRingCounter supplies the count, and it is posted as is.
            val recentlyCount= RecentRingCounter.getCount()
        recentlyRingCount.value = recentlyCount
        }
    }

    fun getRecentlyRingCount(): MutableLiveData<Int> {
        return recentlyRingCount
    }

    /**
     * Besides direct callers, createRing also runs this after a successful create.
     */
    fun loadRingBill() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()

            val result = repository.getRingBill(params)
              result.onSuccess {
                  // Every bill from the response is tagged RING_BILL. On success the posted list
                  // is never empty, because the create entry is always appended. For example, 3
                  // bills become 4 entries with CREATE last.
                  val ringBillBeanList = ArrayList<RingBillBean>()
                  for (data in it) {
                      val ringData = RingBillBean(
                          type = RingBillTypeEnum.RING_BILL,
                          id = data.id,
                          sheet_name = data.sheet_name,
                          ring_sheet_items_count = data.ring_sheet_items_count,
                          cover_img = data.cover_img,
                          desc = data.desc,
                      )
                      ringBillBeanList.add(ringData)
                  }
                  // trailing entry for the "create" item
                  val ringData = RingBillBean(
                      type = RingBillTypeEnum.CREATE,
                      id = "",
                      sheet_name = "",
                      ring_sheet_items_count = "",
                      cover_img = null,
                      desc = null,
                  )
                  ringBillBeanList.add(ringData)
                  ringBills.value = ringBillBeanList
              }.handleFailure()
        }

    }
    /**
     * The getters hand out the MutableLiveData itself, except getCenterInfo, which returns a
     * read-only LiveData.
     */
    fun getRingBills(): MutableLiveData<List<RingBillBean>> {
        return ringBills
    }

}
