// Stand-in for the maker's start-up library (com.cssq.startover_lib): the config would go to the
// maker's services, which are not reachable; nothing is kept.
package com.cssq.startover_lib

import android.app.Application

object StartoverInitializer {
    fun init(app: Application, config: StartoverConfig) {}
}
