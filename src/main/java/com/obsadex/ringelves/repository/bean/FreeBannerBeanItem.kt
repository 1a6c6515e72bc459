package com.obsadex.ringelves.repository.bean

/**
 * One top banner: its image and the category it opens.
 */
data class FreeBannerBeanItem(
    val big_images: String? = null,
    val cate_id: String? = null
)
