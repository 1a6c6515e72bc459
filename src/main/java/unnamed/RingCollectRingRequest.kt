/*
 * Forwards the map to ringCollectRing; the response carries an untyped payload that may be null.
 */
package unnamed

import com.cssq.base.net.BaseResponse

suspend fun ringCollectRingRequest(map: HashMap<String, Any>): BaseResponse<Any?> {
    return ApiClient.getService().ringCollectRing(map)
}
