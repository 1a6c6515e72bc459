package com.obsadex.ringelves.repository.bean

/**
 * The scenes.
 */
data class SceneListData(
    val list: List<SceneListBean>? = null
)
