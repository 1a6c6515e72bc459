package com.obsadex.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.delRingSheet
import unnamed.getRingBell
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * Renames or deletes one song sheet: renameResult gets the new name, deleteResult true once the
 * server has deleted it.
 */
class EditorSongSheetActivityViewModel : BaseViewModel<Any>() {
    val renameResult = MutableLiveData<String>()
    val deleteResult = MutableLiveData<Boolean>()
    /**
     * This is empty until setSheetId is called. Every request sends it as "id", so set it first.
     */
    private var sheetId = ""

    fun setSheetId(id: String) {
        sheetId = id
    }

    fun renameSheet(name: String) {
        viewModelScope.launch {
            ApiClient.request { ApiClient.getService().updateRingSheet(hashMapOf("id" to sheetId, "name" to name)) }
                .onSuccess { renameResult.value = name }.handleFailure()
        }
    }

    fun deleteSheet() {
        viewModelScope.launch {
            ApiClient.request { delRingSheet(hashMapOf("id" to sheetId)) }
                .onSuccess { deleteResult.value = true }.handleFailure()
        }
    }

    /** onFree when no other sheet of the user has this name, else onTaken. */
    fun checkSheetName(name: String, onFree: () -> Unit, onTaken: () -> Unit) {
        viewModelScope.launch {
            // This fetches all of the user's sheets and compares names here. The edited sheet is
            // skipped, so keeping its own name counts as free. If the request fails, neither
            // callback runs.
            ApiClient.request { getRingBell(HashMap()) }.onSuccess { list ->
                if (list.any { it.id != sheetId && it.sheet_name == name }) onTaken() else onFree()
            }.handleFailure()
        }
    }
}
