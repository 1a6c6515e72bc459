// Stand-in for the maker's base SDK (com.cssq.base): logging.
package com.cssq.base.util

import android.util.Log

object LogUtil {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun e(msg: String) {
        Log.e("LogUtil", msg)
    }
}
