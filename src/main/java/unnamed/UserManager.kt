package unnamed

import com.cssq.base.util.MMKVUtil
import com.google.gson.Gson
import com.obsadex.ringelves.repository.bean.CenterInfoBean
import com.obsadex.ringelves.repository.bean.LoginInfoModel
import com.obsadex.ringelves.repository.bean.MemberInfo

/**
 * The user's session: the request token, whether it came from a real login (a tourist token does
 * not count), the profile of the logged-in user and the cached membership. All of it is kept in
 * MMKV, so a login outlives a restart.
 */
object UserManager {
    private const val KEY_TOKEN = "user_token"
    private const val KEY_LOGGED_IN = "user_logged_in"
    private const val KEY_MEMBER = "user_member_info"
    private const val KEY_USER = "user_info"
    private const val KEY_CD_SOUND = "cd_sound_on"

    fun getToken(): String = MMKVUtil.get(KEY_TOKEN, "")

    /**
     * Both must hold: a tourist token alone never counts as logged in, and neither does a saved
     * flag with an empty token.
     */
    fun isLoggedIn(): Boolean = MMKVUtil.get(KEY_LOGGED_IN, false) && getToken().isNotEmpty()

    /** Keeps the token of a registration; loggedIn is false for a tourist. */
    fun saveLoginInfo(info: LoginInfoModel, loggedIn: Boolean) {
        // A null token is kept as an empty string.
        MMKVUtil.save(KEY_TOKEN, info.token.orEmpty())
        MMKVUtil.save(KEY_LOGGED_IN, loggedIn)
    }

    /** The profile: id, nickname, avatar, sex, mobile, birthday and constellation. */
    fun saveUserInfo(info: CenterInfoBean.UserInfo?) {
        // The profile is kept as Gson JSON and read back into the same class, so renaming a field
        // drops its stored value.
        MMKVUtil.save(KEY_USER, info?.let { Gson().toJson(it) })
    }

    private fun getUserInfo(): CenterInfoBean.UserInfo? =
        MMKVUtil.get<String?>(KEY_USER, null)?.let { Gson().fromJson(it, CenterInfoBean.UserInfo::class.java) }

    fun getUserId(): String = getUserInfo()?.id.orEmpty()

    fun getNickname(): String = getUserInfo()?.nickname.orEmpty()

    fun getAvatarUrl(): String = getUserInfo()?.head_img_url.orEmpty()

    fun getMobile(): String? = getUserInfo()?.mobile

    /** Forgets the login, the profile and the membership (logout and log-off). */
    fun logout() {
        // Also drops a tourist's token; becomeTourist registers a new one right after this.
        MMKVUtil.save(KEY_TOKEN, null)
        MMKVUtil.save(KEY_LOGGED_IN, null)
        MMKVUtil.save(KEY_USER, null)
        MMKVUtil.save(KEY_MEMBER, null)
    }

    fun setMemberInfo(info: MemberInfo?) {
        MMKVUtil.save(KEY_MEMBER, info?.let { Gson().toJson(it) })
    }

    fun getMemberInfo(): MemberInfo? =
        MMKVUtil.get<String?>(KEY_MEMBER, null)?.let { Gson().fromJson(it, MemberInfo::class.java) }

    /**
     * False when no membership is kept, as after logout.
     */
    fun isVip(): Boolean = getMemberInfo()?.isVip() == true

    /** A member with no expiry. */
    fun isForeverVip(): Boolean = isVip() && getMemberInfo()?.vipExpireTime == null

    fun vipExpireTime(): String = getMemberInfo()?.vipExpireTime.orEmpty()

    /**
     * Ad-free goes by membership alone.
     */
    fun isAdFree(): Boolean = isVip()

    /** The teenage skin's "CD sound" switch. */
    fun isCdSoundOn(): Boolean = MMKVUtil.get(KEY_CD_SOUND, false)

    fun setCdSoundOn(on: Boolean) {
        MMKVUtil.save(KEY_CD_SOUND, on)
    }

    /** The settings screen's own switch (个性化推荐), on unless turned off. */
    fun isSwitchOn(): Boolean = MMKVUtil.get("setting_switch", true)

    /**
     * Same key as isSwitchOn; its default of true applies only until the first save.
     */
    fun setSwitchOn(on: Boolean) {
        MMKVUtil.save("setting_switch", on)
    }
}
