package com.obsadex.ringelves.repository.bean

/**
 * A scene (场景) with its picture.
 */
data class SceneListBean(
    val id: Int = 0,
    val scene_name: String? = null,
    val scene_pic: String? = null
)
