package com.obsadex.ringelves.repository.bean

/**
 * Temporary credentials to upload a file (the avatar) to storage.
 */
data class OssTokenBean(
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val securityToken: String? = null,
    val bucket: String? = null,
    val endpoint: String? = null
)
