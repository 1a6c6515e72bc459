/*
 * Exchanges a WeChat authorisation code for a login, stores it with repository.signIn, then sets
 * loginSuccess to true for the login screen. A failure goes to handleFailure and leaves
 * loginSuccess unset.
 */
package com.obsadex.ringelves.ui.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.UserRepository
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * WeChat sign-in: the code of a WeChat authorisation logs in.
 */
class LoginActivityViewModel : BaseViewModel<UserRepository>() {

    private val loginSuccess = MutableLiveData<Boolean>()

    fun loginSuccess(): LiveData<Boolean> = loginSuccess

    fun wechatLogin(code: String) {
        viewModelScope.launch {
            repository.loginByWechat(code)
                .onSuccess {
                    // The user is signed in before the flag is set, because the observer of the
                    // flag closes the login screen.
                    repository.signIn(it)
                    loginSuccess.value = true
                }
                .handleFailure()
        }
    }
}
