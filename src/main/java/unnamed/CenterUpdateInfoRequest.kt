/*
 * Hands the caller's map unchanged to the service's info-update call and returns its response as
 * is.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 修改用户信息
 */
suspend fun doCenterUpdateInfo(map: HashMap<String, Any>): BaseResponse<Any> {
    return ApiClient.getService().doCenterUpdateInfo( map)
}
