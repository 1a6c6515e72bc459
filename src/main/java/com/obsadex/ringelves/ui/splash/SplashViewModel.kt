package com.obsadex.ringelves.ui.splash

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.UserManager
import unnamed.registerTouristRequest

class SplashViewModel : BaseViewModel<Any>() {

    /**
     * Registers a tourist account and keeps its token; onFail runs when the server cannot be
     * reached or answers without a token.
     */
    fun requestStartup(onSuccess: () -> Unit, onFail: () -> Unit) {
        viewModelScope.launch {
            val info = try {
                // A reply with any code other than 200 counts as a failed call: data becomes null
                // and onFail runs.
                registerTouristRequest(HashMap()).takeIf { it.code == 200 }?.data
            } catch (e: Exception) {
                null
            }
            if (info == null || info.token.isNullOrEmpty()) {
                onFail()
            } else {
                // The token is saved before onSuccess, so whatever onSuccess starts can already
                // read it.
                UserManager.saveLoginInfo(info, false)
                onSuccess()
            }
        }
    }
}
