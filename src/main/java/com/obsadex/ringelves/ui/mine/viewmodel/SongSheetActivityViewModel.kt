/*
 * Loads one song sheet's ringtones and its server record, both keyed by sheetId, and removes
 * ringtones from the sheet; setSheetId must run before any load, because the id starts empty.
 */
package com.obsadex.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.repository.bean.ServiceRingBillBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.toRingtoneBean
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.delRingSheetItem
import unnamed.getRingBell
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * The ringtones of one song sheet, and the sheet as the server keeps it.
 */
class SongSheetActivityViewModel : BaseViewModel<Any>() {
    val ringtoneList = MutableLiveData<List<RingtoneBean>>()
    val sheetDetail = MutableLiveData<ServiceRingBillBean>()
    private var sheetId = ""

    fun setSheetId(id: String) {
        sheetId = id
    }

    fun loadRingtones() {
        viewModelScope.launch {
            // Only the first page of up to 100 items is requested, and a null data field becomes
            // an empty list.
            val params = hashMapOf<String, Any?>("id" to sheetId, "page" to 1, "pageSize" to 100)
            ApiClient.request { ApiClient.getService().getRingSheetItems(params) }.onSuccess {
                ringtoneList.value = it.data.orEmpty().map { song -> song.toRingtoneBean() }
            }.handleFailure()
        }
    }

    fun loadSheetDetail() {
        viewModelScope.launch {
            // The server returns all of the user's sheets; this picks the one whose id equals
            // sheetId and leaves sheetDetail unchanged when none matches.
            ApiClient.request { getRingBell(HashMap()) }.onSuccess { list ->
                list.find { it.id == sheetId }?.let { sheetDetail.value = it }
            }.handleFailure()
        }
    }

    fun removeRingtone(id: String) {
        viewModelScope.launch {
            // On success the list is fetched again, so ringtoneList shows the sheet as the server
            // holds it after the removal.
            ApiClient.request { delRingSheetItem(hashMapOf("id" to sheetId, "ringId" to id)) }
                .onSuccess { loadRingtones() }.handleFailure()
        }
    }
}
