// Stand-in for the maker's core SDK (com.brick.core), whose work the app cannot see: it keeps the
// application and does nothing else.
package com.brick.core

import android.app.Application

object BrickCore {
    var application: Application? = null
        private set

    fun init(app: Application) {
        application = app
    }
}
