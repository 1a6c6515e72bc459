package com.obsadex.ringelves.repository.bean

/**
 * The user's membership: vip is 1 for a member; vipExpireTime is null for a permanent one.
 */
data class MemberInfo(
    val vip: Int = 0,
    val vipExpireTime: String? = null
) {
    /**
     * Only vip == 1 counts as a member; 0 or any other value does not.
     */
    fun isVip(): Boolean = vip == 1
}
