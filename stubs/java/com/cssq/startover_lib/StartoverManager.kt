// Stand-in for the maker's start-up library (com.cssq.startover_lib): drives the cold start. On a
// first launch it asks its listener to show the agreement; once the privacy terms are agreed it
// reports the SDKs initialised and the start ready. It fetches no remote policy: every black-ad
// flag is off, and no extra-info entry is registered.
package com.cssq.startover_lib

import android.app.Activity
import android.app.Application
import android.content.Context

object StartoverManager {
    private const val PREFS = "startover"
    private const val KEY_AGREED = "privacy_agreed"

    private var listener: StartoverListener? = null

    fun init(app: Application, callback: StartoverListener) {
        listener = callback
        callback.onLaunch()
        if (app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)) {
            ready()
        } else {
            callback.showAgreement()
        }
    }

    fun onPrivacyAgreed(app: Application, activity: Activity) {
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply()
        ready()
    }

    private fun ready() {
        listener?.onSdkInitialized()
        listener?.onReady()
    }

    fun release() {
        listener = null
    }

    fun setCertificatePath(path: String) {}

    fun getConfig(): ConfigProvider = object : ConfigProvider {
        override fun getExtraInfoId(): String = ""
        override fun getExtraInfoKey(): String = ""
    }

    fun isBlackAdForced(): Boolean = false
    fun isBlackAdAllowed(): Boolean = false
    fun isBlackAdExempt(): Boolean = false
}
