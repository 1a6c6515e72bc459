package com.obsadex.ringelves.ui.login.viewmodel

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
 * SMS sign-in: the server sends a code to the mobile, and the mobile with that code logs in.
 */
class SmsLoginActivityViewModel : BaseViewModel<UserRepository>() {

    /**
     * Both hold only true. Failures go to handleFailure and post nothing.
     */
    private val sendSmsSuccess = MutableLiveData<Boolean>()
    private val loginSuccess = MutableLiveData<Boolean>()

    fun sendSmsSuccess(): LiveData<Boolean> = sendSmsSuccess

    fun loginSuccess(): LiveData<Boolean> = loginSuccess

    fun sendSms(mobile: String) {
        viewModelScope.launch {
            repository.sendCode(mobile)
                .onSuccess {
                    ToastUtil.showShort("验证码已发送")
                    // Posted only on success. The screen starts its countdown from this value.
                    sendSmsSuccess.value = true
                }
                .handleFailure()
        }
    }

    /** Logs in and keeps the user's profile and membership before reporting success. */
    fun login(mobile: String, code: String) {
        viewModelScope.launch {
            repository.loginByMobile(mobile, code)
                .onSuccess {
                    // signIn runs before success is posted, so the screen closes only after it.
                    repository.signIn(it)
                    loginSuccess.value = true
                }
                .handleFailure()
        }
    }
}
