// Stand-in for the maker's base SDK (com.cssq.base): the envelope of every API answer.
package com.cssq.base.net

open class BaseResponse<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null
)
