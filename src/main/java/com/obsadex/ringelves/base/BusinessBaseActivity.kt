package com.obsadex.ringelves.base

import android.os.Handler
import android.os.Looper
import androidx.databinding.ViewDataBinding
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel

/**
 * The app's activity base over the ad base: adds a main-thread handler.
 */
abstract class BusinessBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AdBaseActivity<VM, DB>() {
    /**
     * The handler is bound to the main looper, so posted work runs on the UI thread whichever
     * thread posts it.
     */
    val mHandler = Handler(Looper.getMainLooper())
}
