package com.obsadex.ringelves.repository.bean

/**
 * The ringtone themes.
 */
data class ThemesBean(
    val list: List<RingGetRingCategoryColBean>? = null
)
