package com.obsadex.ringelves.repository.bean

/**
 * One video with its collect state.
 */
data class VideoDetailBean(
    val data: VideoBean? = null
)
