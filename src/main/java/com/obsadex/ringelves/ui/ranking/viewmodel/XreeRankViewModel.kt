/*
 * Fetches a rank's cover by asking that rank type's list for one row of page 1 and handing the
 * row's picture url to a callback.
 */
package com.obsadex.ringelves.ui.ranking.viewmodel

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.handleFailure
import unnamed.onSuccess

class XreeRankViewModel : BaseViewModel<AppRepository>() {

    /** The cover of a rank: the picture of its first ringtone. */
    fun getRankCover(type: Int, onCover: (String) -> Unit) {
        viewModelScope.launch {
            // onCover runs only when the answer has a first row with a non-null picture.
            // Otherwise, and on failure, it is never called.
            repository.getColorRingRankList(mapOf("rankType" to type, "page" to 1, "pageSize" to 1)).onSuccess {
                it.data?.firstOrNull()?.imgurl?.let(onCover)
            }.handleFailure()
        }
    }
}
