/*
 * Loads banner entries, ringtone category titles and a paged ringtone list from the repository
 * inside viewModelScope coroutines, and publishes each result to its own LiveData. Failed calls
 * are passed to handleFailure and leave that LiveData unchanged. The page counter is the shared
 * state: refreshList sets it to 1, nextPage increments it, and both then call loadList.
 */
package com.obsadex.ringelves.ui.ranking.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.ringelves.repository.bean.BannerModel
import com.obsadex.ringelves.repository.bean.RingGetRingCategoryColBean
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.RingtoneRepository
import unnamed.onSuccess
import unnamed.handleFailure

class FreeRingtonesHomeViewModel : BaseViewModel<RingtoneRepository>() {
    private val bannerLiveData = MutableLiveData<ArrayList<BannerModel>>()
    private val titleLiveData = MutableLiveData<List<RingGetRingCategoryColBean>>()

    // 列表分类 id
    var id = "317149"

    /**
     * Current list page, starting at 1. It is sent as the request's page value and also selects
     * which LiveData receives the result.
     */
    private var page = 1
    private val listLiveData = MutableLiveData<List<RingGetRingInfoDataBean>>()
    /**
     * Receives only the results of pages after the first, so observers can add them to the list
     * shown instead of replacing it.
     */
    private val appendListLiveData = MutableLiveData<List<RingGetRingInfoDataBean>>()

    fun loadBanner() {
        viewModelScope.launch {
            val body = hashMapOf<String, Any>()
            body["page"] = 1
            body["pageSize"] = "30"
            repository.getSingers(body).onSuccess {
                val adList = ArrayList<BannerModel>()
                // Null entries are dropped before the first three are taken, so a page of 5
                // singers with one null still gives 3 banners. Each banner uses the singer's image
                // and name.
                it.list.filterNotNull().take(3).map { entity ->
                    adList.add(BannerModel(entity.img, "", entity.name))
                }
                bannerLiveData.value = adList
            }.handleFailure()
        }
    }

    fun getBannerLiveData(): MutableLiveData<ArrayList<BannerModel>> {
        return bannerLiveData
    }

    fun loadList() {
        viewModelScope.launch {
            val body = hashMapOf<String, Any>()
            body["id"] = id
            body["page"] = page
            body["pageSize"] = 15
            repository.getRingList(body).onSuccess {
                // A null data field becomes an empty list, so observers still get an update.
                if (page == 1) listLiveData.value = it.data ?: arrayListOf()
                else appendListLiveData.value = it.data ?: arrayListOf()
            }.handleFailure()
        }
    }

    fun getAppendList(): MutableLiveData<List<RingGetRingInfoDataBean>> {
        return appendListLiveData
    }

    fun getListLiveData(): MutableLiveData<List<RingGetRingInfoDataBean>> {
        return listLiveData
    }


    fun loadTitle() {
        viewModelScope.launch {
            repository.getRingCategory().onSuccess {
                val titles = it.cols ?: arrayListOf()
                titleLiveData.value = titles
            }.handleFailure()
        }
    }

    fun getTitles(): MutableLiveData<List<RingGetRingCategoryColBean>> {
        return titleLiveData
    }

    /**
     * Advances the page before loading, so the first call after a refresh requests page 2.
     */
    fun nextPage() {
        page++
        loadList()
    }

    /**
     * Resetting to 1 makes the next result replace the list rather than append to it.
     */
    fun refreshList() {
        page = 1
        loadList()
    }
}
