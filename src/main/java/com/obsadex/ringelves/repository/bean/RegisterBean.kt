package com.obsadex.ringelves.repository.bean

/**
 * Whether a mobile number is registered: status 1 yes, 0 no.
 */
data class RegisterBean(
    val status: Int = 0
)
