package com.obsadex.ringelves.repository.bean

/**
 * A song with its collect state ("1" collected).
 */
data class RingGetRingInfoBean(
    val data: RingGetRingInfoDataBean? = null
)
