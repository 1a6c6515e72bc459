package com.obsadex.ringelves.repository.bean

/**
 * The answer of a registration or login: the token every later request carries.
 */
data class LoginInfoModel(
    val token: String? = null
)
