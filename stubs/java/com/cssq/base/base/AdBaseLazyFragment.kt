// Stand-in for the maker's base SDK (com.cssq.base): the fragment base with the ad helpers of the
// host activity; no ad is shown.
package com.cssq.base.base

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.cssq.base.listener.SQFeedAdListener

abstract class AdBaseLazyFragment<VM : ViewModel, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>() {

    fun adStartFeed(container: ViewGroup, listener: SQFeedAdListener? = null) {
        (activity as? AdBaseActivity<*, *>)?.adStartFeed(container, listener)
    }
}
