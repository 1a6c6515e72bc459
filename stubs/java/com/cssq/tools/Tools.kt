// Stand-in for the maker's tools library (com.cssq.tools): its start-up hooks.
package com.cssq.tools

import android.app.Application

object Tools {
    var adInitialized = false
        private set
    var privacyAgreed = false
        private set

    fun setAdInit() {
        adInitialized = true
    }

    fun initPrivacy(app: Application) {
        privacyAgreed = true
    }
}
