package com.obsadex.ringelves.repository.bean

/**
 * The video categories.
 */
data class CallVideoCategoryList(
    val cols: List<ColsBean>? = null
)
