/*
 * Forwards the caller's map to the service's getBanner call and returns its FreeBannerBean
 * response unchanged.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.FreeBannerBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun getBanner(map: HashMap<String, Any?>): BaseResponse<FreeBannerBean> {
    return ApiClient.getService().getBanner(map)
}
