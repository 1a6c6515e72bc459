/*
 * Forwards the map to doCenterCheckMobileVerifyCode; the response body is typed Any.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun doCenterCheckMobileVerifyCode(map: HashMap<String, Any?>): BaseResponse<Any> {
    return ApiClient.getService().doCenterCheckMobileVerifyCode(map)
}
