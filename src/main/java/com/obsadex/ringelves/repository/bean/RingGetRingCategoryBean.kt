package com.obsadex.ringelves.repository.bean

/**
 * The ring categories (columns).
 */
data class RingGetRingCategoryBean(
    val cols: List<RingGetRingCategoryColBean>? = null
)
