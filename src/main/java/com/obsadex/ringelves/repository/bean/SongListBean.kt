package com.obsadex.ringelves.repository.bean

/**
 * A page of free songs with the total count.
 */
data class SongListBean(
    val total: Int? = null,
    val data: MutableList<RingGetRingInfoDataBean>? = null
)
