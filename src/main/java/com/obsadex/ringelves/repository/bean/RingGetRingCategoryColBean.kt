package com.obsadex.ringelves.repository.bean

/**
 * One ring category.
 */
data class RingGetRingCategoryColBean(
    val id: String? = null,
    val name: String? = null
)
