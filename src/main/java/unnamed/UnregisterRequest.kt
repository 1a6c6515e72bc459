/*
 * Forwards the map to unregister and returns the untyped response as is.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun unregister(map: HashMap<String, Any?>): BaseResponse<Any> {
    return ApiClient.getService().unregister(map)
}
