/*
 * Holds the collect counts as strings and an optional nested profile. Every field is nullable and
 * defaults to null, so an instance can be built with no arguments.
 */
package com.obsadex.ringelves.repository.bean

/**
 * The user centre: collect counts and the profile.
 */
data class CenterInfoBean(
    val ringCollectCounts: String? = null,
    val videoCollectCounts: String? = null,
    val userInfo: UserInfo? = null
) {
    /**
     * The profile's field names keep snake_case, such as head_img_url, unlike the outer class.
     */
    data class UserInfo(
        val id: String? = null,
        val head_img_url: String? = null,
        val nickname: String? = null,
        val gender: String? = null,
        val mobile: String? = null,
        val birth: String? = null,
        val constellation: String? = null
    )
}
