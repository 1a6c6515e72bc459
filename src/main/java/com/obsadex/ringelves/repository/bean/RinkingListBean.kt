package com.obsadex.ringelves.repository.bean

/**
 * One rank: its type (1 热歌, 2 新歌, 3 飙升, 4 来电, 6 短信, 7 闹钟, 8 伤感), name and top songs.
 */
data class RinkingListBean(
    val type: Int = 0,
    val type_name: String? = null,
    val list: List<RingGetRingInfoDataBean>? = null
)
