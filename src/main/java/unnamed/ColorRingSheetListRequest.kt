/*
 * Passes the map straight to the service's sheet-list call and returns its ColorRingListBean
 * response unchanged; it can be called only from a coroutine.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.ColorRingListBean
import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 获取彩铃歌单列表
 */
suspend fun doColorRingGetColorRingSheetList(map: HashMap<String, Any>): BaseResponse<ColorRingListBean> {
    return ApiClient.getService().doColorRingGetColorRingSheetList(map)
}
