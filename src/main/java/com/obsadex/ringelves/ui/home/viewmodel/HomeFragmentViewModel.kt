/*
 * Loads the data for the home screens, each load in its own viewModelScope coroutine, and
 * publishes each result to its own LiveData. The loads are independent of each other. A screen
 * calls the ones it needs and observes the matching LiveData. A success posts a list, with a null
 * server list turned into an empty one so observers never get null. A failure goes to
 * handleFailure and posts nothing, so the LiveData keeps its previous value.
 */
package com.obsadex.ringelves.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.repository.bean.RingGetRingCategoryColBean
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import com.obsadex.ringelves.ui.play.toRingtoneBean
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.RingtoneRepository
import unnamed.getRingHotWords
import unnamed.getRingRecommend
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * The ringtone home: the recommended strip, the category tabs, the hot words, and for the
 * call-video home its video strip and categories.
 */
class HomeFragmentViewModel : BaseViewModel<RingtoneRepository>() {
    /**
     * Holds the recommended songs, already converted to RingtoneBean for the menu, player and
     * share screens.
     */
    val recommendLiveData = MutableLiveData<List<RingtoneBean>>()
    /**
     * Receives the category columns when loaded by loadTabs.
     */
    val categoryColLiveData = MutableLiveData<List<RingGetRingCategoryColBean>>()
    /**
     * Receives the same category columns as categoryColLiveData, but only when loaded by
     * loadCategoryData, so each can be observed on its own.
     */
    val ringCategoryLiveData = MutableLiveData<List<RingGetRingCategoryColBean>>()
    val callVideoLiveData = MutableLiveData<List<VideoMultiItem>>()
    val hotWordsLiveData = MutableLiveData<List<String>>()

    fun loadRecommendData() {
        viewModelScope.launch {
            // Only page 1 with 10 items is ever requested here. No later pages are loaded.
            ApiClient.request { getRingRecommend(hashMapOf("page" to 1, "pageSize" to 10)) }.onSuccess {
                recommendLiveData.value = it.data.orEmpty().map { song -> song.toRingtoneBean() }
            }.handleFailure()
        }
    }

    /** The banner, custom-tab and vip-login homes head their tabs with the same strip. */
    fun loadHomeData() = loadRecommendData()

    fun loadTabs() {
        viewModelScope.launch {
            repository.getRingCategory().onSuccess { categoryColLiveData.value = it.cols.orEmpty() }.handleFailure()
        }
    }

    fun loadCategoryData() {
        viewModelScope.launch {
            repository.getRingCategory().onSuccess { ringCategoryLiveData.value = it.cols.orEmpty() }.handleFailure()
        }
    }

    /** The videos of the first video category. */
    fun loadVideoData() {
        viewModelScope.launch {
            // The video request is nested, so it runs only after the category request succeeds. It
            // also does not run when there are no categories or the first one has a null id, and
            // in that case callVideoLiveData is left as it was.
            repository.getVideoCategory(emptyMap()).onSuccess { categories ->
                val id = categories.data?.cols?.firstOrNull()?.id ?: return@onSuccess
                repository.getVideoList(mapOf("id" to id, "page" to 1, "pageSize" to 20)).onSuccess {
                    // Wraps each video of page 1, up to 20 of them, as a VideoMultiItem with the
                    // type value 1.
                    callVideoLiveData.value = it.data.orEmpty().map { video -> VideoMultiItem(video, 1) }
                }.handleFailure()
            }.handleFailure()
        }
    }

    fun loadHotWords() {
        viewModelScope.launch {
            // Sends an empty parameter map. A null list in the reply becomes an empty list of hot
            // words.
            ApiClient.request { getRingHotWords(HashMap()) }.onSuccess { hotWordsLiveData.value = it.list.orEmpty() }.handleFailure()
        }
    }
}
