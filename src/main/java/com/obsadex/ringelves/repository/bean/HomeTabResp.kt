package com.obsadex.ringelves.repository.bean

/**
 * The home list's row of entry tiles.
 */
data class HomeTabResp(val list: MutableList<HomeTabBean>)
