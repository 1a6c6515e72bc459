package com.obsadex.ringelves.repository.bean

/**
 * A ring category shown on the home screen.
 */
data class RingCatetoryBean(
    val id: String? = null,
    val name: String? = null,
    val cate_ids: String? = null
)
