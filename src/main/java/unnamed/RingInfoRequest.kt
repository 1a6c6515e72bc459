package unnamed

import com.obsadex.ringelves.repository.bean.RingGetRingInfoBean
import com.cssq.base.net.BaseResponse

/**
 * Declared non-null, unlike the nullable ring list results, but nothing here enforces it.
 */
suspend fun ringInfoRequest(map: HashMap<String, Any>):BaseResponse<RingGetRingInfoBean>{
    return ApiClient.getService().ringInfo(map)
}
