/*
 * Calls getHomeRingsRank with the map; the response wraps a mutable list of RinkingListBean
 * entries.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.RinkingListBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun getHomeRingsRank(map: HashMap<String, Any?>): BaseResponse<MutableList<RinkingListBean>> {
    return ApiClient.getService().getHomeRingsRank(map)
}
