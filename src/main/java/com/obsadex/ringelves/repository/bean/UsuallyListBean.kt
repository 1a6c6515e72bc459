package com.obsadex.ringelves.repository.bean

/**
 * The usually used ringtones with their total.
 */
data class UsuallyListBean(
    val total: Int = 0,
    val data: List<RingGetRingInfoDataBean>? = null
)
