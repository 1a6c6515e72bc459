/*
 * Forwards the map to the service's sheet call and returns its ColorRingTabBean response without
 * inspecting it.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.ColorRingTabBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 彩铃分类
 */
suspend fun doColorRingGetColorRingSheet(map: HashMap<String, Any>): BaseResponse<ColorRingTabBean> {
    return ApiClient.getService().doColorRingGetColorRingSheet(map)
}
