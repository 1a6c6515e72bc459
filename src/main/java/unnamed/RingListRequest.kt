package unnamed

import com.obsadex.ringelves.repository.bean.RingGetRingListBean
import com.cssq.base.net.BaseResponse

/**
 * Shares RingGetRingListBean with the special list but calls a separate endpoint.
 */
suspend fun ringListRequest(map: HashMap<String, Any>):BaseResponse<RingGetRingListBean?>{
    return ApiClient.getService().ringList(map)
}
