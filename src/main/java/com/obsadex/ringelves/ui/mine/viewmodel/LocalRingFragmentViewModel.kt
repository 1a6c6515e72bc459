/*
 * Queries the device's local songs through LocalRingUtil in the view model's scope and publishes
 * either the whole list or only its size; the two loads are independent, and each runs its own
 * full query.
 */
package com.obsadex.ringelves.ui.mine.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.util.LocalRingUtil
import com.obsadex.ringelves.util.LocalSong
import kotlinx.coroutines.launch

/**
 * The device's own music for the local ringtone list, and its count.
 */
class LocalRingFragmentViewModel : BaseViewModel<Any>() {
    private val songs = MutableLiveData<List<LocalSong>>()
    private val playSize = MutableLiveData<Int>()

    val listLiveData: LiveData<List<LocalSong>> get() = songs

    fun playSizeLiveData(): LiveData<Int> = playSize

    fun loadLocalSongs(context: Context) {
        // Only the application context goes into the coroutine, so a pending query does not hold
        // on to the calling screen.
        val app = context.applicationContext
        viewModelScope.launch {
            songs.value = LocalRingUtil.queryLocalRings(app)
        }
    }

    fun loadLocalSongCount(context: Context) {
        val app = context.applicationContext
        viewModelScope.launch {
            playSize.value = LocalRingUtil.queryLocalRings(app).size
        }
    }
}
