package com.obsadex.ringelves.event

/**
 * The result of a WeChat request: type 1 login, 2 share, 3 payment; errCode 0 is success.
 */
data class WeChatAuthEvent(val code: String, val type: Int, val errCode: Int)
