/*
 * Forwards the map to delRingSheetItem and returns the untyped BaseResponse.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun delRingSheetItem(map: HashMap<String, Any?>): BaseResponse<Any> {
    return ApiClient.getService().delRingSheetItem(map)
}
