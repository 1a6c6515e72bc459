package unnamed

import com.obsadex.ringelves.repository.bean.RingGetRingListBean
import com.cssq.base.net.BaseResponse

/**
 * Result data is nullable, so callers must handle a response without a list.
 */
suspend fun specialListRequest(map: HashMap<String, Any>):BaseResponse<RingGetRingListBean?>{
    return ApiClient.getService().getSpecialList(map)
}
