/*
 * Passes the map unchanged to the service's singers call and returns its SingersBean response.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.SingersBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun getSingers(map: HashMap<String, Any>): BaseResponse<SingersBean> {
    return ApiClient.getService().getSingers(map)
}
