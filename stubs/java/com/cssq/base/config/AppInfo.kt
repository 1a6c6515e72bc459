// Stand-in for the maker's base SDK (com.cssq.base): the installed build's version and channel.
package com.cssq.base.config

object AppInfo {
    var versionName: String = ""
    var channel: String = "001"
}
