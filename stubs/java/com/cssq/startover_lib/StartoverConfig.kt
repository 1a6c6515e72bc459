// Stand-in for the maker's start-up library (com.cssq.startover_lib): the build's identity that
// the application gives it.
package com.cssq.startover_lib

import android.content.Context
import com.cssq.ad.config.AdConfig

interface StartoverConfig {
    fun getAppId(): String
    fun getProjectId(): String
    fun getAppClient(): String
    fun getChannel(): String
    fun getVersion(): String
    fun getAppName(): String
    fun isDebug(): Boolean
    fun getAdConfig(context: Context): AdConfig
}
