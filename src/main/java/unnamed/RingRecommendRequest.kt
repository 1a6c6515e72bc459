/*
 * Passes the map straight to the service's recommend call and returns its RingGetRingListBean
 * response unchanged.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.RingGetRingListBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 推荐铃声列表
 */
suspend fun getRingRecommend(map: HashMap<String, Any>): BaseResponse<RingGetRingListBean> {
    return ApiClient.getService().getRingRecommend(map)
}
