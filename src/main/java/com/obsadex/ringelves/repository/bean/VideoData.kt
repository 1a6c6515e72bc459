package com.obsadex.ringelves.repository.bean

/**
 * A page of videos.
 */
data class VideoData(
    val data: List<VideoBean>? = null
)
