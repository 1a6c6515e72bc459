package unnamed

import com.cssq.base.util.MMKVUtil
import com.google.gson.Gson
import com.obsadex.ringelves.repository.bean.LoginInfoModel
import com.obsadex.ringelves.repository.bean.MemberInfo

/**
 * The user's session: the request token, whether it came from a real login (a tourist token does
 * not count), and the cached membership.
 */
object UserManager {
    private const val KEY_TOKEN = "user_token"
    private const val KEY_LOGGED_IN = "user_logged_in"
    private const val KEY_MEMBER = "user_member_info"

    fun getToken(): String = MMKVUtil.get(KEY_TOKEN, "")

    fun isLoggedIn(): Boolean = MMKVUtil.get(KEY_LOGGED_IN, false) && getToken().isNotEmpty()

    /** Keeps the token of a registration; loggedIn is false for a tourist. */
    fun saveLoginInfo(info: LoginInfoModel, loggedIn: Boolean) {
        MMKVUtil.save(KEY_TOKEN, info.token.orEmpty())
        MMKVUtil.save(KEY_LOGGED_IN, loggedIn)
    }

    fun setMemberInfo(info: MemberInfo?) {
        MMKVUtil.save(KEY_MEMBER, info?.let { Gson().toJson(it) })
    }

    fun getMemberInfo(): MemberInfo? =
        MMKVUtil.get<String?>(KEY_MEMBER, null)?.let { Gson().fromJson(it, MemberInfo::class.java) }

    fun isVip(): Boolean = getMemberInfo()?.isVip() == true

    fun isAdFree(): Boolean = isVip()
}
