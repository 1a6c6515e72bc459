package com.obsadex.ringelves.util

import android.view.View
import com.cssq.tools.util.clickDelay

object ViewClickUtils {
    /** A click that ignores repeated taps within half a second. */
    fun setThrottleClick(view: View, block: () -> Unit) {
        view.clickDelay { block() }
    }
}

/** A click that ignores taps within interval ms of the last one that went through. */
fun View.clickNoRepeat(interval: Long = 500L, action: (View) -> Unit) = clickDelay(interval, action)
