/*
 * Forwards the map to sendVerifyCode; the response body is typed Any.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun sendVerifyCode(map: HashMap<String, Any?>): BaseResponse<Any> {
    return ApiClient.getService().sendVerifyCode(map)
}
