/*
 * Calls vipList with the map; the response wraps a mutable list of VipComboModel entries.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.VipComboModel
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun vipList(map: HashMap<String, Any?>): BaseResponse<MutableList<VipComboModel>> {
    return ApiClient.getService().vipList(map)
}
