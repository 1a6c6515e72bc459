/*
 * Sends the new password and its confirmation to the server and reduces the outcome to one Boolean
 * for the screen.
 */
package com.obsadex.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.ResultState
import unnamed.UserRepository
import unnamed.handleFailure

class SetPasswordViewModel : BaseViewModel<UserRepository>() {

    private val passwordSetResult = MutableLiveData<Boolean>()

    /** True once the server has taken the password, false when it refused it. */
    fun passwordSetResult(): LiveData<Boolean> = passwordSetResult

    fun setPassword(password: String, confirmPassword: String) {
        viewModelScope.launch {
            // Both strings go to the server as given, and nothing here checks that they match;
            // handleFailure runs on the result, and any result other than Success posts false.
            val result = repository.updatePassword(password, confirmPassword).handleFailure()
            passwordSetResult.value = result is ResultState.Success
        }
    }
}
