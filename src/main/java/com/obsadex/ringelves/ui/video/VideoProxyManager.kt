package com.obsadex.ringelves.ui.video

import android.content.Context

/**
 * The videos the lists will show next. Videos play straight from the server's url: nothing is
 * downloaded ahead, so the preload tasks the lists ask for need no work.
 */
class VideoProxyManager private constructor() {

    /**
     * These calls do nothing, as the class note says.
     */
    fun addPreloadTask(url: String?, position: Int) {}

    fun removePreloadTask(url: String?) {}

    /** The url a player opens for the video. */
    fun getPlayUrl(url: String?): String = url.orEmpty()

    companion object {
        private val instance = VideoProxyManager()

        // context is not used; every caller gets the same instance.
        fun getInstance(context: Context): VideoProxyManager = instance
    }
}
