// Stand-in for the maker's extra-info SDK (com.hncj.android.extrainfo): it would fetch the notice
// keyed by id and key from the maker's service and show it in the layout; that service is not
// reachable, so nothing is loaded and onLoaded is not called.
package com.hncj.android.extrainfo

import kotlinx.coroutines.CoroutineScope

class ExtraInfoLoader(private val layout: ExtraInfoLayout) {
    fun load(scope: CoroutineScope, id: String, key: String, onLoaded: (ExtraInfo) -> Unit) {
        layout.removeAllViews()
    }
}
