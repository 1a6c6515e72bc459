/*
 * Calls the service's loginRegisterTourist with the map and returns its LoginInfoModel response
 * without changing it.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.LoginInfoModel
import com.cssq.base.net.BaseResponse

suspend fun registerTouristRequest(map: HashMap<String, Any>):BaseResponse<LoginInfoModel> {
    return ApiClient.getService().loginRegisterTourist(map)
}
