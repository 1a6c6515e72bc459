/*
 * Runs the mobile-binding steps in coroutines tied to the view model. sendSms checks the number's
 * status, sends a code only when the number is not yet bound, and then flags codeSent. bind
 * verifies the code, refreshes the profile and then flags bound. Failures at any step go to
 * handleFailure, and results are exposed only as read-only LiveData.
 */
package com.obsadex.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.launch
import unnamed.UserRepository
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * Binds a mobile to the logged-in account: a mobile no account has yet gets a code, and the code
 * binds it.
 */
class BindMobileViewModel : BaseViewModel<UserRepository>() {

    private val codeSent = MutableLiveData<Boolean>()
    private val bound = MutableLiveData<Boolean>()

    fun codeSent(): LiveData<Boolean> = codeSent

    fun bound(): LiveData<Boolean> = bound

    fun sendSms(mobile: String) {
        viewModelScope.launch {
            repository.checkMobileStatus(mobile)
                .onSuccess { status ->
                    if (status.status == 1) {
                        ToastUtil.showShort("该手机号已被绑定")
                        return@launch
                    }
                    repository.sendCode(mobile)
                        .onSuccess {
                            ToastUtil.showShort("验证码已发送")
                            codeSent.value = true
                        }
                        .handleFailure()
                }
                .handleFailure()
        }
    }

    fun bind(mobile: String, code: String) {
        viewModelScope.launch {
            repository.checkMobileVerifyCode(mobile, code)
                .onSuccess {
                    // The profile is refreshed before the success toast and before bound is set.
                    repository.refreshProfile()
                    ToastUtil.showShort("绑定成功")
                    bound.value = true
                }
                .handleFailure()
        }
    }
}
