/*
 * Asks UserRepository to turn the session back into a tourist one and posts its Boolean answer to
 * observers of logoutResult.
 */
package com.obsadex.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.UserRepository

class SetActivityViewModel : BaseViewModel<UserRepository>() {
    private val logoutResult = MutableLiveData<Boolean>()

    fun logoutResult(): LiveData<Boolean> = logoutResult

    /** 退出登录: the app becomes a tourist again. */
    fun logout() {
        viewModelScope.launch {
            logoutResult.value = repository.becomeTourist()
        }
    }
}
