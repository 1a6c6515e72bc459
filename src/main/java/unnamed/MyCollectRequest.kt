/*
 * Passes the map as is to the service's myCollect call and returns its response, whose
 * FavoriteRingResult may be null.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.FavoriteRingResult
import com.cssq.base.net.BaseResponse

suspend fun myCollectRequest(map: HashMap<String, Any>): BaseResponse<FavoriteRingResult?> {
    return ApiClient.getService().myCollect(map)
}
