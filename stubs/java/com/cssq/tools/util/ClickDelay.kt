// Stand-in for the maker's tools library (com.cssq.tools): a click listener that ignores taps
// coming within delay ms of the last one.
package com.cssq.tools.util

import android.os.SystemClock
import android.view.View

fun View.clickDelay(delay: Long = 500L, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= delay) {
            last = now
            action(it)
        }
    }
}
