package com.obsadex.ringelves.event

/**
 * The end of a login: fromPage is the page that asked for it (1 = the membership purchase).
 */
data class LoginResultEvent(val isSuccess: Boolean, val fromPage: Int)
