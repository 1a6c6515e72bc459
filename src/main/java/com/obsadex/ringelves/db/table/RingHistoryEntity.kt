package com.obsadex.ringelves.db.table

import java.io.Serializable

/**
 * One recently played ringtone; playTime is when it last started.
 */
data class RingHistoryEntity(
    val id: Long = 0,
    val musicId: String = "",
    val title: String = "",
    val artist: String = "",
    val album: String = "",
    val duration: Int = 0,
    val playCount: Int = 0,
    val uri: String = "",
    val iconUri: String = "",
    val playTime: Long = 0
) : Serializable
