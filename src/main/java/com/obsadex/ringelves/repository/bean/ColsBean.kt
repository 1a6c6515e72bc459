package com.obsadex.ringelves.repository.bean

/**
 * One video category.
 */
data class ColsBean(
    val id: String? = null,
    val name: String? = null
)
