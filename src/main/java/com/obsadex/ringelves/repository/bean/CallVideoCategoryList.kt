package com.obsadex.ringelves.repository.bean

/**
 * The video categories (columns).
 */
data class CallVideoCategoryList(
    val data: Data? = null
) {
    /**
     * cols may be null when the response has no columns.
     */
    data class Data(val cols: List<ColsBean>? = null)
}
