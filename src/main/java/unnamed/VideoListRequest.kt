package unnamed

import com.obsadex.ringelves.repository.bean.VideoData
import com.cssq.base.net.BaseResponse

/**
 * Video page data is nullable; paging parameters are entirely the caller's responsibility.
 */
suspend fun videoListRequest(map: HashMap<String, Any>): BaseResponse<VideoData?> {
    return ApiClient.getService().getVideoList(map)
}
