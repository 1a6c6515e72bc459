// Stand-in for the maker's tools library (com.cssq.tools): the status bar's height.
package com.cssq.tools.util

import android.content.res.Resources

object BarUtil {
    val statusBarHeight: Int
        get() = Resources.getSystem().run {
            getIdentifier("status_bar_height", "dimen", "android").let { if (it > 0) getDimensionPixelSize(it) else 0 }
        }
}
