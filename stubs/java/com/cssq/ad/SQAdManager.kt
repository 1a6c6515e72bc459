// Stand-in for the maker's ad SDK (com.cssq.ad): no ad is shown here, so the member flag the app
// reports changes nothing.
package com.cssq.ad

object SQAdManager {
    fun setMember(member: Boolean) {}
}
