package com.obsadex.ringelves.repository.bean

/**
 * One song of the ring API.
 */
data class RingGetRingInfoDataBean(
    val id: String? = null,
    val title: String? = null,
    val singer: String? = null,
    val aword: String? = null,
    val duration: String? = null,
    val listencount: String? = null,
    val audiourl: String? = null,
    val imgurl: String? = null,
    val isCollect: String? = null
)
