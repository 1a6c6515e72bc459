package com.obsadex.ringelves.repository.bean

/**
 * A page of singers.
 */
data class SingersBean(
    val list: List<Singer?> = emptyList()
)
