package com.obsadex.ringelves.repository.bean

/**
 * The ringtone languages.
 */
data class LanguagesBean(
    val list: List<RingGetRingCategoryColBean>? = null
)
