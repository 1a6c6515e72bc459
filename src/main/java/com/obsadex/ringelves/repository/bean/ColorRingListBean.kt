package com.obsadex.ringelves.repository.bean

/**
 * A page of a colour-ring rank or sheet.
 */
data class ColorRingListBean(
    val data: List<ColorRingListItemBean>? = null
)
