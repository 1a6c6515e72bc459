/*
 * Fetches the usually used ringtones from MineRepository and posts the whole bean; a failure goes
 * to handleFailure and leaves usuallyList as it was.
 */
package com.obsadex.ringelves.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.repository.bean.UsuallyListBean
import kotlinx.coroutines.launch
import unnamed.MineRepository
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * The usually used ringtones with their total.
 */
class UsuallyRingActivityViewModel : BaseViewModel<MineRepository>() {
    val usuallyList = MutableLiveData<UsuallyListBean>()

    fun loadUsually() {
        viewModelScope.launch {
            // Requests type 1, page 1, with a page size of 100, so only that first page comes
            // back.
            repository.getUsuallyRings(mapOf("type" to 1, "page" to 1, "pageSize" to 100))
                .onSuccess { usuallyList.value = it }.handleFailure()
        }
    }
}
