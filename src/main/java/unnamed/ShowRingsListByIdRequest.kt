/*
 * Forwards the map to the service's list-by-id call, which returns the same RingGetRingListBean
 * type as getRingRecommend.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.RingGetRingListBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 按ID获取铃声列表
 */
suspend fun getShowRingsListById(map: HashMap<String, Any>): BaseResponse<RingGetRingListBean> {
    return ApiClient.getService().getShowRingsListById(map)
}
