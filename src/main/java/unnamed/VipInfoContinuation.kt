/*
 * Calls vipInfo with the map and returns its MemberInfo response unchanged.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.MemberInfo
import com.cssq.base.net.BaseResponse
import java.util.HashMap

suspend fun vipInfo(map: HashMap<String, Any?>): BaseResponse<MemberInfo> {
    return ApiClient.getService().vipInfo(map)
}
