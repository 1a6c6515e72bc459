// Stand-in for the maker's ad SDK (com.cssq.ad): it only keeps the member flag the app reports.
package com.cssq.ad

object SQAdManager {
    var isMember = false
        private set

    fun setMember(member: Boolean) {
        isMember = member
    }
}
