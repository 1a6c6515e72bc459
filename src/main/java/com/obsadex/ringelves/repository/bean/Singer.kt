package com.obsadex.ringelves.repository.bean

/**
 * A singer.
 */
data class Singer(
    val id: Int = 0,
    val name: String? = null,
    val img: String? = null
)
