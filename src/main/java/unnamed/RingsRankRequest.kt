/*
 * Forwards the map to the service's rank call and returns its ColorRingListBean response
 * unchanged.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.ColorRingListBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun getRingsRank(map: HashMap<String, Any>): BaseResponse<ColorRingListBean> {
    return ApiClient.getService().getRingsRank(map)
}
