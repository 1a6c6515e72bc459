/*
 * Hands the map to getColorRingsSpecialList on the service and returns the RingGetRingListBean
 * response unchanged.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.RingGetRingListBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun getColorRingsSpecialList(map: HashMap<String, Any?>): BaseResponse<RingGetRingListBean> {
    return ApiClient.getService().getColorRingsSpecialList(map)
}
