package com.obsadex.ringelves.util

import android.view.View
import com.cssq.base.util.ToastUtil
import com.cssq.tools.util.clickDelay

object ViewClickUtils {
    /** A click that ignores repeated taps within half a second. */
    fun setThrottleClick(view: View, block: () -> Unit) {
        view.clickDelay { block() }
    }
}

/** A click that ignores taps within interval ms of the last one that went through. */
fun View.clickNoRepeat(interval: Long = 500L, action: (View) -> Unit) = clickDelay(interval, action)

/** A click that goes through once per half second, and only with a network. */
fun View.onClickAfterStatusCheck(block: () -> Unit) = clickDelay {
    // The network is checked on each tap that passes the throttle, not when the listener is set.
    if (NetworkChecker.isNetworkAvailable(context)) block() else ToastUtil.showShort("网络异常，请稍后再试")
}
