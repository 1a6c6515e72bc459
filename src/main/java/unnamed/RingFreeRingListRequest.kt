package unnamed

import com.obsadex.ringelves.repository.bean.SongListBean
import com.cssq.base.net.BaseResponse

/**
 * Free ring list data is nullable; pagination keys come only from the caller's map.
 */
suspend fun ringFreeRingListRequest(map: HashMap<String, Any>): BaseResponse<SongListBean?> {
    return ApiClient.getService().ringFreeRingList(map)
}
