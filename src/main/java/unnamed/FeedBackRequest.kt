/*
 * Sends the map unchanged to the service's feedback call and returns its response.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 意见反馈
 */
suspend fun doFeedBack(map: HashMap<String, Any>): BaseResponse<Any> {
    return ApiClient.getService().doFeedBack(map)
}
