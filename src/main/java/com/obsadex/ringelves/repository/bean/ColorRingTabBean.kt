package com.obsadex.ringelves.repository.bean

/**
 * The tabs of the colour-ring sheets.
 */
data class ColorRingTabBean(
    val list: List<RingGetRingCategoryColBean>? = null
)
