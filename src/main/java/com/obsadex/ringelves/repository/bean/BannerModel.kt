package com.obsadex.ringelves.repository.bean

/**
 * A banner page: a picture by address or a drawable, with its link and the name of its group.
 */
data class BannerModel(
    val img: String?,
    val url: String,
    val groupName: String?,
    val imageRes: Int = 0
)
