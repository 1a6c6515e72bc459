// Stand-in for the maker's start-up library (com.cssq.startover_lib): the callbacks of the cold
// start that StartoverManager drives.
package com.cssq.startover_lib

interface StartoverListener {
    fun onLaunch()
    fun showAgreement()
    fun onSdkInitialized()
    fun onReady()
}
