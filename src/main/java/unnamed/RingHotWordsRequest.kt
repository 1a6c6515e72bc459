/*
 * Passes the map to getRingHotWords and returns the HotWordResult response without changes.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.HotWordResult
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun getRingHotWords(map: HashMap<String, Any?>): BaseResponse<HotWordResult> {
    return ApiClient.getService().getRingHotWords(map)
}
