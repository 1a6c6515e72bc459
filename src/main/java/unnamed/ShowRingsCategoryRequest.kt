/*
 * Passes the map to the service's category call; the response it returns wraps a list of
 * RingCatetoryBean.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.RingCatetoryBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 展示铃声分类
 */
suspend fun getShowRingsCategory(map: HashMap<String, Any>): BaseResponse<List<RingCatetoryBean>> {
    return ApiClient.getService().getShowRingsCategory(map)
}
