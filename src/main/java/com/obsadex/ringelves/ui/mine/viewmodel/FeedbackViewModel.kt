/*
 * Sends feedback in a view-model coroutine and sets the result to true on success. Failures go to
 * handleFailure and leave the result unset.
 */
package com.obsadex.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.doFeedBack
import unnamed.handleFailure
import unnamed.onSuccess

class FeedbackViewModel : BaseViewModel<Any>() {
    /**
     * Only ever set to true; feedbackResult exposes it read-only.
     */
    private val result = MutableLiveData<Boolean>()

    fun feedbackResult(): LiveData<Boolean> = result

    /** Sends the feedback and its contact to the server. */
    fun submitFeedback(content: String, contact: String) {
        viewModelScope.launch {
            ApiClient.request { doFeedBack(hashMapOf("content" to content, "contact" to contact)) }
                .onSuccess { result.value = true }
                .handleFailure()
        }
    }
}
