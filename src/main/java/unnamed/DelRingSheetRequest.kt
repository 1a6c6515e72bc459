/*
 * Forwards the map to delRingSheet and returns the untyped BaseResponse unchanged.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun delRingSheet(map: HashMap<String, Any?>): BaseResponse<Any> {
    return ApiClient.getService().delRingSheet(map)
}
