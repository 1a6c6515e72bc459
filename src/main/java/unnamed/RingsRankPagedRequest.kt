/*
 * Forwards the map to the service's paged rank call, which returns the same ColorRingListBean type
 * as getRingsRank.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.ColorRingListBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 彩铃排行列表（另一接口）
 */
suspend fun getRingsRankPaged(map: HashMap<String, Any>): BaseResponse<ColorRingListBean> {
    return ApiClient.getService().getRingsRankPaged(map)
}
