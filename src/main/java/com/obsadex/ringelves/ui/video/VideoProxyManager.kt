package com.obsadex.ringelves.ui.video

import android.content.Context

/**
 * The videos the lists will show next. Videos play straight from the server's url: nothing is
 * downloaded ahead, the manager only keeps which urls are wanted and for which position.
 */
class VideoProxyManager private constructor() {
    private val preload = LinkedHashMap<String, Int>()

    fun addPreloadTask(url: String?, position: Int) {
        if (!url.isNullOrEmpty()) preload[url] = position
    }

    fun removePreloadTask(url: String?) {
        preload.remove(url)
    }

    /** The url a player opens for the video. */
    fun getPlayUrl(url: String?): String = url.orEmpty()

    companion object {
        private val instance = VideoProxyManager()

        fun getInstance(context: Context): VideoProxyManager = instance
    }
}
