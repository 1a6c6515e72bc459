/*
 * True only when an active network exists and reports being connected; with no active network the
 * result is false.
 */
package com.obsadex.ringelves.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkChecker {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
