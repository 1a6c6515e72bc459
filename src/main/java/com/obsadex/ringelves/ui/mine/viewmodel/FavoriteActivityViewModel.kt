/*
 * Loads the two favourite lists with single-page requests of up to 100 items, type 1 for ringtones
 * and type 2 for videos. Each result is posted to its own LiveData.
 */
package com.obsadex.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.toRingtoneBean
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.handleFailure
import unnamed.myCollectRequest
import unnamed.onSuccess

/**
 * The user's collected ringtones and liked videos, newest first.
 */
class FavoriteActivityViewModel : BaseViewModel<Any>() {
    val ringtoneList = MutableLiveData<List<RingtoneBean>>()
    val videoList = MutableLiveData<List<VideoBean>>()

    fun loadFavorites() {
        viewModelScope.launch {
            // Only page 1 with a pageSize of 100 is requested, so items beyond the first 100 are
            // not listed.
            val params = hashMapOf<String, Any>("type" to 1, "page" to 1, "pageSize" to 100)
            ApiClient.request { myCollectRequest(params) }.onSuccess {
                // A null response or null data gives an empty list, which still replaces what was
                // shown before.
                ringtoneList.value = it?.data.orEmpty().map { song -> song.toRingtoneBean() }
            }.handleFailure()
        }
    }

    fun loadVideoFavorites() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>("type" to 2, "page" to 1, "pageSize" to 100)
            ApiClient.request { ApiClient.getService().myCollectVideo(params) }.onSuccess {
                // A null response or null data likewise posts an empty list.
                videoList.value = it?.data.orEmpty()
            }.handleFailure()
        }
    }
}
