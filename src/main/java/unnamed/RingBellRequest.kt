/*
 * Calls getRingBell with the map; the response wraps a mutable list of ServiceRingBillBean items.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.ServiceRingBillBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun getRingBell(map: HashMap<String, Any?>): BaseResponse<MutableList<ServiceRingBillBean>> {
    return ApiClient.getService().getRingBell(map)
}
