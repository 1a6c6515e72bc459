package com.obsadex.ringelves.teenage

import android.app.Application

/**
 * Teenage mode state.
 */
object TeenageModeManager {
    private var app: Application? = null

    fun init(app: Application) {
        this.app = app
    }
}
