/*
 * Loads the top ringtone rankings in one request with no parameters and publishes them together
 * through rankLiveData.
 */
package com.obsadex.ringelves.ui.ranking.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.ringelves.repository.bean.RinkingListBean
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.handleFailure
import unnamed.onSuccess

class TopRingRankViewModel: BaseViewModel<AppRepository>() {

    val rankLiveData = MutableLiveData<List<RinkingListBean>>()

    fun getTopRingsRank() {
        viewModelScope.launch {
            val param = hashMapOf<String, Any?>()
            repository.getTopRingRankList(param).onSuccess {

                // Each ranking in the response is copied into a RinkingListBean from its type,
                // type name and item list, in response order. The whole list is then posted once.
                val rankingBeans = ArrayList<RinkingListBean>()
                it.forEach {
                    rankingBeans.add(RinkingListBean(it.type, it.type_name, it.list))
                }
                rankLiveData.value = rankingBeans
            }.handleFailure()
        }
    }

}
