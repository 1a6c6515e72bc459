// Stand-in for the maker's tools library (com.cssq.tools): its start-up hooks. Its screens here
// load no ads and send nothing, so there is nothing to switch on.
package com.cssq.tools

import android.app.Application

object Tools {
    fun setAdInit() {}

    fun initPrivacy(app: Application) {}
}
