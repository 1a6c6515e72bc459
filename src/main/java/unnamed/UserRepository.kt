package unnamed

import com.obsadex.ringelves.repository.bean.CenterInfoBean
import com.obsadex.ringelves.repository.bean.LoginInfoModel
import com.obsadex.ringelves.repository.bean.MemberInfo
import com.obsadex.ringelves.repository.bean.OssTokenBean
import com.obsadex.ringelves.repository.bean.RegisterBean

/**
 * The account's calls: sign-in, profile, password, mobile binding and log-off; and the session
 * changes they lead to in UserManager.
 */
class UserRepository {
    /**
     * The server sends the code by SMS to this mobile; loginByMobile then checks it.
     */
    suspend fun sendCode(mobile: String): ResultState<Any> =
        ApiClient.request { sendVerifyCode(mapOf("mobile" to mobile).toNullableParams()) }

    suspend fun loginByMobile(mobile: String, code: String): ResultState<LoginInfoModel> =
        ApiClient.request { registerByMobileRequest(mapOf("mobile" to mobile, "code" to code).toParams()) }

    suspend fun loginByWechat(code: String): ResultState<LoginInfoModel> =
        ApiClient.request { registerByWechatRequest(mapOf("code" to code).toParams()) }

    suspend fun getCenterInfo(): ResultState<CenterInfoBean> =
        ApiClient.request { doCenterCenterInfo(HashMap()) }

    suspend fun getMemberInfo(): ResultState<MemberInfo> = ApiClient.request { vipInfo(HashMap()) }

    /** Keys: nickname, gender, birth, constellation, head_img_url. */
    suspend fun updateInfo(map: Map<String, Any?>): ResultState<Any> =
        ApiClient.request { doCenterUpdateInfo(map.toParams()) }

    suspend fun updatePassword(password: String, confirmPassword: String): ResultState<Any> =
        ApiClient.request {
            // Both values go to the server as typed; nothing here checks that they match.
            doCenterUpdatePassword(mapOf("password" to password, "confirmPassword" to confirmPassword).toParams())
        }

    suspend fun checkMobileStatus(mobile: String): ResultState<RegisterBean> =
        ApiClient.request { doCenterCheckMobileStatus(mapOf("mobile" to mobile).toNullableParams()) }

    suspend fun checkMobileVerifyCode(mobile: String, code: String): ResultState<Any> =
        ApiClient.request { doCenterCheckMobileVerifyCode(mapOf("mobile" to mobile, "code" to code).toNullableParams()) }

    suspend fun getOssToken(): ResultState<OssTokenBean> = ApiClient.request { doCommonGetPutObjectSts(HashMap()) }

    /**
     * Nothing here clears the session; the caller does that with UserManager.logout or
     * becomeTourist.
     */
    suspend fun unregisterAccount(): ResultState<Any> = ApiClient.request { unregister(HashMap()) }

    /** Keeps the login's token, then the user's profile and membership. */
    suspend fun signIn(info: LoginInfoModel) {
        // The token is kept before the two calls below, which follow it.
        UserManager.saveLoginInfo(info, true)
        // A failed fetch here is ignored: the login stays, with whatever profile was kept before.
        refreshProfile()
        // On failure the membership kept earlier stays as it was.
        getMemberInfo().onSuccess { UserManager.setMemberInfo(it) }
    }

    /** Fetches the profile and keeps it in UserManager. */
    suspend fun refreshProfile(): ResultState<CenterInfoBean> =
        getCenterInfo().onSuccess { UserManager.saveUserInfo(it.userInfo) }

    /** Forgets the login and registers a new tourist, as the start does; false if that failed. */
    suspend fun becomeTourist(): Boolean {
        // Logging out first drops the old token, profile and membership, even when the
        // registration below fails.
        UserManager.logout()
        val result = ApiClient.request { registerTouristRequest(HashMap()) }
        val info = (result as? ResultState.Success)?.data
        // A success with no token counts as a failure too, and both cases go to handleFailure.
        if (info == null || info.token.isNullOrEmpty()) {
            result.handleFailure()
            return false
        }
        // Passes false, so a tourist token never makes isLoggedIn true.
        UserManager.saveLoginInfo(info, false)
        return true
    }
}
