package com.obsadex.ringelves.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of a video list: itemType 1 a video, 2 an ad slot.
 */
data class VideoMultiItem(val videoBean: VideoBean?, override val itemType: Int) : MultiItemEntity
