/*
 * Suspends on the service's registerByWechat call with the map and returns the LoginInfoModel
 * response it gives.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.LoginInfoModel
import com.cssq.base.net.BaseResponse

suspend fun registerByWechatRequest(map: HashMap<String, Any>):BaseResponse<LoginInfoModel> {
    return ApiClient.getService().registerByWechat(map)
}
