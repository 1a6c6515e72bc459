/*
 * Forwards the map unchanged to the service's password-update call; nothing here catches
 * exceptions from it.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 修改密码
 */
suspend fun doCenterUpdatePassword(map: HashMap<String, Any>): BaseResponse<Any> {
    return ApiClient.getService().doCenterUpdatePassword(map)
}
