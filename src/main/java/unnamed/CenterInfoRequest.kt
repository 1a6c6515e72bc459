/*
 * Suspends on the service's doCenterCenterInfo call with the given map and returns its
 * CenterInfoBean response as is.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.CenterInfoBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun doCenterCenterInfo(map: HashMap<String, Any?>): BaseResponse<CenterInfoBean> {
    return ApiClient.getService().doCenterCenterInfo(map)
}
