package com.obsadex.ringelves.repository.bean

/**
 * A page of songs.
 */
data class RingGetRingListBean(
    val data: List<RingGetRingInfoDataBean>? = null
)
