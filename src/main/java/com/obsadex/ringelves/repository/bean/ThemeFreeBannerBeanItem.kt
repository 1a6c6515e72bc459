package com.obsadex.ringelves.repository.bean

/**
 * One theme banner.
 */
data class ThemeFreeBannerBeanItem(
    val cate_id: String? = null,
    val cate_name: String? = null,
    val small_images: String? = null,
    val big_images: String? = null,
    val listentimes: String = "0"
)
