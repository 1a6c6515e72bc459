/*
 * Forwards the map to setUsually and returns the untyped response as is.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun setUsually(map: HashMap<String, Any?>): BaseResponse<Any> {
    return ApiClient.getService().setUsually(map)
}
