package com.obsadex.ringelves.util

import android.util.Log

/**
 * Records a named app event in the log.
 */
object EventTracker {
    fun track(event: String) {
        // Only logs, under the tag EventTracker; nothing is sent anywhere.
        Log.i("EventTracker", event)
    }
}
