// Stand-in for the maker's start-up library (com.cssq.startover_lib): keeps the config.
package com.cssq.startover_lib

import android.app.Application

object StartoverInitializer {
    internal var config: StartoverConfig? = null

    fun init(app: Application, config: StartoverConfig) {
        this.config = config
    }
}
