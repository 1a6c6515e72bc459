// Stand-in for the maker's base SDK (com.cssq.base): the callbacks of a feed ad.
package com.cssq.base.listener

import android.view.View

interface SQFeedAdListener {
    fun onAdShow() {}
    fun onAdLoadedFail() {}
    fun onRenderFail(msg: View?) {}
    fun onRenderSuccess(adView: View) {}
    fun onDislike() {}
}
