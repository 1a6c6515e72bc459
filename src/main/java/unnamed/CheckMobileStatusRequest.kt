/*
 * Passes the map to doCenterCheckMobileStatus and returns its RegisterBean response; nothing here
 * catches exceptions.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.RegisterBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun doCenterCheckMobileStatus(map: HashMap<String, Any?>): BaseResponse<RegisterBean> {
    return ApiClient.getService().doCenterCheckMobileStatus(map)
}
