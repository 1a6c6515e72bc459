package com.obsadex.ringelves.repository.bean

/** A WeChat Pay order as the server signed it, field for field what PayReq takes. */
data class WechatPayBean(
    val appid: String? = null,
    val noncestr: String? = null,
    val `package`: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    val sign: String? = null,
    val timestamp: String? = null
)
