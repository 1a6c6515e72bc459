package com.obsadex.ringelves.repository.bean

/**
 * A page of the user's collected songs.
 */
data class FavoriteRingResult(
    val total: Int = 0,
    val data: List<RingGetRingInfoDataBean>? = null
)
