// Stand-in for the maker's core SDK (com.brick.core), whose work the app cannot see: it does
// nothing.
package com.brick.core

import android.app.Application

object BrickCore {
    fun init(app: Application) {}
}
