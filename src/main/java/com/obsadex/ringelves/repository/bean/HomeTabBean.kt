package com.obsadex.ringelves.repository.bean

/**
 * One entry tile of the home list.
 */
data class HomeTabBean(val type: Int)
