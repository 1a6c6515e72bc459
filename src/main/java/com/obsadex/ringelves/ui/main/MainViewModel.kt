/*
 * Fetches the member's premium info and publishes it. getVipInfo launches the request in
 * viewModelScope, and on success stores the result in UserManager and in a LiveData that observers
 * reach through getMemberInfo. On failure the result goes to handleFailure, and the LiveData is
 * left as it was.
 */
package com.obsadex.ringelves.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.ringelves.repository.bean.MemberInfo
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.MainRepository
import unnamed.UserManager
import unnamed.handleFailure
import unnamed.onSuccess

class MainViewModel : BaseViewModel<MainRepository>() {

    private val memberInfo = MutableLiveData<MemberInfo>()



    /**
     * 获取我的高级会员信息
     */
    fun getVipInfo() {
        viewModelScope.launch {
            // The request is sent with an empty parameter map.
            val map = HashMap<String, Any>()
            repository.getMemberInfo(map)
                .onSuccess {
                    UserManager.setMemberInfo(it)
                    memberInfo.value = it
                }
                .handleFailure()
        }
    }


    fun getMemberInfo(): MutableLiveData<MemberInfo> {
        return memberInfo
    }
}
