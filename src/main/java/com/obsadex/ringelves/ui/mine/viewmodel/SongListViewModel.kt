/*
 * Fetches three song lists from the repository and publishes each result in its own LiveData. Each
 * fetch method launches a coroutine in viewModelScope, so it is cancelled when the ViewModel is
 * cleared; on success it sets the matching LiveData, and the failure path goes to handleFailure.
 * Callers observe the LiveData from the paired getter, since the fetch itself returns nothing.
 */
package com.obsadex.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.ringelves.repository.bean.ColorRingListBean
import com.obsadex.ringelves.repository.bean.ColorRingTabBean
import com.obsadex.ringelves.repository.bean.RingGetRingListBean
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.SongRepository
import unnamed.handleFailure
import unnamed.onSuccess

class SongListViewModel : BaseViewModel<SongRepository>() {

    private val songListByIdLiveData = MutableLiveData<ColorRingListBean>()
    private val tabLiveData = MutableLiveData<ColorRingTabBean?>()
    private val home1SongListLiveData = MutableLiveData<RingGetRingListBean>()
    private val home2SongListLiveData = MutableLiveData<RingGetRingListBean>()


    fun getHome1SongList() {
        viewModelScope.launch {
            // An empty map sends no parameters, and setting .value is allowed here because
            // viewModelScope runs on the main thread.
            repository.getHome1SongList(hashMapOf()).onSuccess {
                home1SongListLiveData.value = it
            }.handleFailure()
        }
    }

    fun getHome1SongListLiveData(): MutableLiveData<RingGetRingListBean> {
        return home1SongListLiveData
    }



    fun getHome2SongList() {
        viewModelScope.launch {
            // The id is fixed here, unlike getSongListById, which takes it from the caller.
            repository.getHome2SongList(hashMapOf("id" to "317133")).onSuccess {
                home2SongListLiveData.value = it
            }.handleFailure()
        }
    }


    fun getHome2SongListLiveData(): MutableLiveData<RingGetRingListBean> {
        return home2SongListLiveData
    }


    /**
     * Each call starts a separate request, so with rapid calls the LiveData keeps whichever
     * response finishes last.
     */
    fun getSongListById(id : String) {
        viewModelScope.launch {
            repository.getSongListById(hashMapOf("id" to id)).onSuccess {
                songListByIdLiveData.value = it
            }.handleFailure()
        }
    }

    fun getSongListByIdLiveData(
    ): MutableLiveData<ColorRingListBean> {
        return songListByIdLiveData
    }

}
